/*
 * Robolectric tests of startup. A served dashboard yields the home feed, and the options menu
 * starts the bookmarks and videos screens. A dashboard that cannot be fetched leaves only a toast
 * and no feed. The drawer's image loader fetches an image from the mock server into an ImageView.
 */
package com.apps.tv9live.tv9bharatvarshliveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.tv9live.tv9bharatvarshliveapp.homeScreen.MainActivity;
import com.apps.tv9live.tv9bharatvarshliveapp.videoScreen.VideosActivity;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsTheHomeFeedAndTheMenuOpensTheOtherScreens() throws Exception {
        // The category url is relative and resolves against the base URL that AppTestBase points
        // at the server, so it is fetched from /posts/india.json.
        serve("/dashboard.json", "{\"categories\":[{\"id\":\"7\",\"category\":\"India\",\"url\":\"posts/india.json\"}]}");
        serve("/posts/india.json", "[{\"id\":1,\"categories\":[7],\"title\":{\"rendered\":\"Monsoon arrives\"},\"link\":\"l\","
                + "\"content\":{\"rendered\":\"c\"},\"date\":\"2024-06-01T10:00:00\",\"format\":\"standard\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two items are expected: the India section and the ad row after it.
        waitFor(() -> activity.findViewById(R.id.recyclerViewHome) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerViewHome)).getAdapter().getItemCount() == 2);
        // The article rows bind after the section row, so a second wait is needed before reading
        // news_title.
        waitFor(() -> activity.findViewById(R.id.news_title) != null);
        assertEquals("India", ((TextView) activity.findViewById(R.id.section_title)).getText().toString());
        assertEquals("Monsoon arrives", ((TextView) activity.findViewById(R.id.news_title)).getText().toString());

        // A RoboMenuItem carrying the item's id is passed as a tapped menu item would be. Each
        // selection should start one activity, read back with getNextStartedActivity.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_bookmarks));
        assertEquals(BookmarkedStories.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_videos));
        assertEquals(VideosActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDashboardThatFailsShowsTheToastAndNoFeed() throws Exception {
        // Nothing is served, so the request for /dashboard.json gets 404.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
        // The feed view is never inflated.
        assertNull(activity.findViewById(R.id.recyclerViewHome));
    }

    @Test
    public void theDrawerImageLoaderPutsAnImageIntoTheView() throws Exception {
        // A real PNG from the app's drawables is served, so the image can be decoded.
        responses.put("/photo.png", Files.readAllBytes(Paths.get("src/main/res/drawable/ic_image_dummy.png")));
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // The URI is absolute and points at the mock server's /photo.png.
        DrawerImageLoader.getInstance().getImageLoader().set(imageView, Uri.parse(server.url("/photo.png").toString()), null);
        waitFor(() -> imageView.getDrawable() != null);
        // Exactly one request: the image is fetched once.
        assertEquals(1, server.getRequestCount());
    }
}
