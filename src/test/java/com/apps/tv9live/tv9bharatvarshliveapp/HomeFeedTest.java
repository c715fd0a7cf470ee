/*
 * Robolectric tests of the home feed in MainActivity. Each test serves a dashboard of categories
 * and one JSON file per category from AppTestBase's server, starts the activity and waits until
 * both progress bars are gone. rows then flattens the adapter into strings: a section reads
 * "title|live blog text|articles," and any other row reads "ad". Each test can therefore compare a
 * single list, covering section order, failed categories, recreation, pull to refresh, offline
 * refresh and ad placement inside a section.
 */
package com.apps.tv9live.tv9bharatvarshliveapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.apps.tv9live.tv9bharatvarshliveapp.homeScreen.MainActivity;
import com.apps.tv9live.tv9bharatvarshliveapp.storyScreen.StoryPagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFeedTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Builds a JSON array with one post per title. Each post has an id counting from 1, category
     * 3, a rendered title and content, and a fixed date, so posts("a","b") yields two objects with
     * ids 1 and 2.
     */
    private static String posts(String... titles) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < titles.length; i++) {
            // A comma goes before every element except the first.
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1).append(",\"categories\":[3],\"title\":{\"rendered\":\"")
                    .append(titles[i]).append("\"},\"content\":{\"rendered\":\"c\"},\"date\":\"2024-06-01T10:00:00\"}");
        }
        return json.append("]").toString();
    }

    /** Starts the app on a dashboard of these categories and waits until the feed has loaded them. */
    private RecyclerView startFeed(String... categories) throws Exception {
        // Each category's id, name and url all come from the argument. For example, "india" gets
        // url "india.json", which the server answers at /india.json.
        StringBuilder dashboard = new StringBuilder("{\"categories\":[");
        for (int i = 0; i < categories.length; i++) {
            dashboard.append(i == 0 ? "" : ",").append("{\"id\":\"").append(categories[i]).append("\",\"category\":\"")
                    .append(categories[i]).append("\",\"url\":\"").append(categories[i]).append(".json\"}");
        }
        serve("/dashboard.json", dashboard.append("]}").toString());
        // setup runs create, start and resume, and the controller is kept so recreate can be
        // called later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return loadedFeed();
    }

    private RecyclerView loadedFeed() throws Exception {
        activity = controller.get();
        // The null check covers the moment before the fragment's views exist. The feed counts as
        // loaded once both progress bars are gone.
        waitFor(() -> activity.findViewById(R.id.progressBarHomeFrag) != null
                && activity.findViewById(R.id.progressBarHomeFrag).getVisibility() == View.GONE
                && activity.findViewById(R.id.progressBarHomeFragBelow).getVisibility() == View.GONE);
        return activity.findViewById(R.id.recyclerViewHome);
    }

    private void pullToRefresh() throws Exception {
        // Reads SwipeRefreshLayout's private listener field and calls onRefresh directly, as a
        // finished swipe would, without any touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    /** Each row of the feed as it binds: "ad", or a section's title, live blog text and articles. */
    private static List<String> rows(RecyclerView feed) {
        List<String> rows = new ArrayList<>();
        // Creates and binds a holder for every position, so rows the RecyclerView never lays out
        // off screen are still read.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = feed.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(feed, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.section_title);
            // Only section rows have a section_title, so any other row is recorded as "ad".
            if (title == null) {
                rows.add("ad");
                continue;
            }
            StringBuilder row = new StringBuilder(title.getText());
            TextView live = holder.itemView.findViewById(R.id.section_live_blog);
            // A hidden live blog view adds an empty field, so a plain section reads "india||...".
            row.append("|").append(live.getVisibility() == View.VISIBLE ? live.getText() : "").append("|");
            RecyclerView list = holder.itemView.findViewById(R.id.section_list);
            RecyclerView.Adapter<RecyclerView.ViewHolder> articles = list.getAdapter();
            // The nested article list is flattened the same way: items without news_title count as
            // "ad", and every item is followed by a comma.
            for (int k = 0; k < articles.getItemCount(); k++) {
                RecyclerView.ViewHolder article = articles.createViewHolder(list, articles.getItemViewType(k));
                articles.bindViewHolder(article, k);
                TextView articleTitle = article.itemView.findViewById(R.id.news_title);
                row.append(articleTitle == null ? "ad" : articleTitle.getText()).append(",");
            }
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void sectionsFollowTheCategoriesWithTheLiveBlogFirst() throws Exception {
        // The live blog file is an object with a liveblog array, unlike the posts arrays of the
        // other categories.
        serve("/liveblog.json", "{\"liveblog\":[{\"time\":\"10:05\",\"title\":\"Counting begins\"}]}");
        serve("/india.json", posts("Monsoon arrives"));
        serve("/world.json", posts("Summit ends", "Markets rise"));
        RecyclerView feed = startFeed("liveblog", "india", "world");
        // Expected order: the live blog section first, with time and title joined by two spaces,
        // then an ad row after each section.
        assertEquals(List.of("liveblog|10:05  Counting begins|", "ad", "india||Monsoon arrives,", "ad",
                "world||Summit ends,Markets rise,", "ad"), rows(feed));
    }

    @Test
    public void aCategoryThatFailsIsDroppedAndTheNextStillLoads() throws Exception {
        // india.json is not served, so the server answers it with 404.
        serve("/world.json", posts("Summit ends"));
        RecyclerView feed = startFeed("india", "world");
        assertEquals(List.of("world||Summit ends,", "ad"), rows(feed));
    }

    @Test
    public void anArticleWithAnEmptyFeaturedMediaListStillShows() throws Exception {
        // An explicitly empty wp:featuredmedia array must not keep the article out of the list.
        serve("/india.json", "[{\"id\":1,\"categories\":[3],\"title\":{\"rendered\":\"Monsoon arrives\"},\"content\":{\"rendered\":\"c\"},"
                + "\"date\":\"2024-06-01T10:00:00\",\"_embedded\":{\"wp:featuredmedia\":[]}}]");
        assertEquals(List.of("india||Monsoon arrives,", "ad"), rows(startFeed("india")));
    }

    @Test
    public void aRecreatedFeedLoadsEachCategoryAgainUnderItsOwnTitle() throws Exception {
        serve("/india.json", posts("Monsoon arrives"));
        serve("/world.json", posts("Summit ends"));
        startFeed("india", "world");
        // recreate destroys and rebuilds the activity, and loadedFeed then picks up the new
        // instance from the controller.
        controller.recreate();
        RecyclerView feed = loadedFeed();
        // After recreation each category must come back once, under its own title and in dashboard
        // order.
        assertEquals(List.of("india||Monsoon arrives,", "ad", "world||Summit ends,", "ad"), rows(feed));
    }

    @Test
    public void refreshReloadsWithTheLiveBlogFirstWhateverTheCaseOfItsId() throws Exception {
        // The id is mixed case, and the live blog section must still come first after the refresh.
        serve("/LiveBlog.json", "{\"liveblog\":[{\"time\":\"10:05\",\"title\":\"Counting begins\"}]}");
        serve("/india.json", posts("Monsoon arrives"));
        RecyclerView feed = startFeed("LiveBlog", "india");
        // The response is replaced before refreshing, so refreshed rows can be told apart from the
        // first load.
        serve("/india.json", posts("Metro opens"));
        pullToRefresh();
        // Refresh loads asynchronously, so the test polls until the new title appears.
        waitFor(() -> rows(feed).contains("india||Metro opens,"));
        assertEquals(List.of("LiveBlog|10:05  Counting begins|", "ad", "india||Metro opens,", "ad"), rows(feed));
    }

    @Test
    public void refreshWhileOfflineShowsTheToastAndLoadsNothing() throws Exception {
        serve("/india.json", posts("Monsoon arrives"));
        RecyclerView feed = startFeed("india");
        // The request count is recorded before going offline, so the test can show that the
        // refresh makes no further requests.
        int requests = server.getRequestCount();
        // With no active network the app treats the device as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pullToRefresh();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.getRequestCount());
        // The feed from the first load stays as it was.
        assertEquals(List.of("india||Monsoon arrives,", "ad"), rows(feed));
    }

    @Test
    public void eightArticlesGetASecondAdInTheirListAndATapOpensTheStoryWithoutAds() throws Exception {
        serve("/india.json", posts("a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8"));
        RecyclerView feed = startFeed("india");
        // With eight articles, an ad follows the second, so the section's list holds nine items.
        assertEquals(List.of("india||a1,a2,ad,a3,a4,a5,a6,a7,a8,", "ad"), rows(feed));

        RecyclerView list = feed.getChildAt(0).findViewById(R.id.section_list);
        // Adapter position 3 is a3, which comes after a1, a2 and the ad.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryPagesActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(8, ((ArrayList<?>) story.getSerializableExtra("articleList")).size());
        // The story gets the eight articles without the ad and a3's index 2, so positions after
        // the ad shift back by one.
        assertEquals(2, story.getIntExtra("position", -1));
    }
}
