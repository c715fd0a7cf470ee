/*
 * Robolectric tests of the video list and the player. A two-video JSON with upload times relative
 * to now is served and loaded by VideosActivity. The tests check titles, durations, the relative
 * upload text and the step from tapping a row to VideoPlayerActivity. Once the player is in
 * picture-in-picture, tapping another row is expected to change the running player's video instead
 * of starting another activity.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.videoScreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.tv9live.tv9bharatvarshliveapp.AppTestBase;
import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.VideoResponse.ShowcaseVideoResponse.ShowcaseVideoResponse;
import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class VideosTest extends AppTestBase {
    /**
     * The two %s slots take upload times. The durations are 125 and 3725 seconds.
     */
    private static final String VIDEOS = "[{\"id\":\"v1\",\"title\":\"Budget speech\",\"video_url\":\"http://localhost/v1.mp4\",\"upload_time\":\"%s\",\"duration\":125},"
            + "{\"id\":\"v2\",\"title\":\"Election night\",\"video_url\":\"http://localhost/v2.mp4\",\"upload_time\":\"%s\",\"duration\":3725}]";

    private static String minutesAgo(long minutes) {
        // The extra 30 seconds put the time in the middle of a minute, so a few seconds of test
        // run cannot move the count to another minute. For example, minutesAgo(5) is 5.5 minutes
        // before now and should read "5 minutes ago".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime() - minutes * 60_000 - 30_000));
    }

    private VideosActivity openVideos() throws Exception {
        // The first video was uploaded 5 minutes ago and the second 125 minutes ago.
        serve("/videos.json", String.format(VIDEOS, minutesAgo(5), minutesAgo(125)));
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        // Two laid-out children mean both rows have been bound.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 2);
        return activity;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTitleUploadTimeAndDuration() throws Exception {
        RecyclerView list = openVideos().findViewById(R.id.recycler_view);
        assertEquals("Budget speech", text(list, 0, R.id.video_title));
        // 125 seconds is 2 minutes 5 seconds, shown as "02:05". 3725 seconds is 1 hour 2 minutes 5
        // seconds, shown as "01:02:05", with hours appearing only when there are any.
        assertEquals("02:05", text(list, 0, R.id.video_duration_text));
        assertEquals("5 minutes ago", text(list, 0, R.id.video_uploaded_text));
        assertEquals("01:02:05", text(list, 1, R.id.video_duration_text));
    }

    @Test
    public void uploadTimeReadsAsMinutesHoursDaysMonthsYearsOrAsGiven() {
        // 125 minutes reads as hours plus minutes. 100,000 minutes, about 69 days, should read as
        // 2 months. 1,036,800 minutes, which is 720 days, should read as 2 years. Text that is not
        // a date is expected to be shown unchanged.
        String[][] cases = {{minutesAgo(5), "5 minutes ago"}, {minutesAgo(125), "2 hours 5 minutes ago"},
                {minutesAgo(3 * 1440), "3 days ago"}, {minutesAgo(100_000), "2 months ago"},
                {minutesAgo(2 * 518_400), "2 years ago"}, {"yesterday", "yesterday"}};
        for (String[] upload : cases) {
            // Only upload_time is set, and the other fields keep their defaults.
            ShowcaseVideoResponse video = new Gson().fromJson("{\"upload_time\":\"" + upload[0] + "\"}", ShowcaseVideoResponse.class);
            VideosListAdapter adapter = new VideosListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(video));
            // The bare FrameLayout only serves as the parent for inflating the row, which is then
            // bound directly.
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.bindViewHolder(row, 0);
            assertEquals(upload[1], ((TextView) row.itemView.findViewById(R.id.video_uploaded_text)).getText().toString());
        }
    }

    @Test
    public void tappingARowPlaysItAndInPictureInPictureChangesTheVideo() throws Exception {
        VideosActivity activity = openVideos();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.videoCardView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player is built from the intent the tap started, as the system would do.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView videoView = player.findViewById(R.id.video_view);
        assertEquals("http://localhost/v1.mp4", shadowOf(videoView).getVideoURIString());

        // Puts the player into picture-in-picture, as leaving the app would.
        player.onUserLeaveHint();
        // The tap goes to the same list, and the second video is expected to reach the running
        // player.
        list.getChildAt(1).findViewById(R.id.videoCardView).performClick();
        assertEquals("http://localhost/v2.mp4", shadowOf(videoView).getVideoURIString());
        assertEquals("Election night", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
        // No second activity may have been started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
