/*
 * Plays a video passed in as a Gson-encoded list, together with its channel name, publish time,
 * duration and description, and switches to picture-in-picture when the user leaves the screen.
 * onCreate decodes the extras and hands them to play, which fills the text views and starts the
 * VideoView. A static field remembers the most recently created instance. The status methods and
 * changeVideo act on that instance, not on the one they are called on, and onDestroy clears it.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.videoScreen;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vidgyor.model.VODModel;

import java.util.List;

/**
 * Plays the first video of "vod_url_list" and goes picture-in-picture when the user leaves. The
 * player's state and changeVideo answer for the running player on any instance.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy, but only by the instance it still points to.
     */
    private static VideoPlayerActivity runningPlayer;
    private VideoView videoView;
    private TextView titleText;
    private TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.video_view);
        titleText = findViewById(R.id.video_title);
        infoText = findViewById(R.id.video_info);
        runningPlayer = this;
        Intent intent = getIntent();
        // The extra holds a JSON array of VODModel. Only its first element is played, so play
        // needs at least one entry.
        List<VODModel> videos = new Gson().fromJson(intent.getStringExtra("vod_url_list"), new TypeToken<List<VODModel>>() {}.getType());
        play(intent.getStringExtra("ChannelName"), videos, intent.getStringExtra("description"),
                intent.getIntExtra("duration", 0), intent.getStringExtra("pub_date"));
    }

    private void play(String channelName, List<VODModel> videos, String description, int duration, String pubDate) {
        setTitle(channelName);
        titleText.setText(videos.get(0).getTitle());
        // Duration is in seconds and is split into whole minutes and the remainder: 125 gives 2
        // and 5, and 3725 gives 62 and 5.
        infoText.setText(getString(R.string.video_info, pubDate, duration / 60, duration % 60, description));
        videoView.setVideoURI(Uri.parse(videos.get(0).getUrl()));
        videoView.start();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Built with default params, so no aspect ratio or actions are set.
        enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // A newer player may already have replaced the field. Clearing it only when it still
        // points here keeps that newer player reachable.
        if (runningPlayer == this) {
            runningPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Reports on the registered player, which need not be this instance, and gives false when none
     * is registered.
     */
    public boolean isVideoInPipMode() {
        return runningPlayer != null && runningPlayer.isInPictureInPictureMode();
    }

    /**
     * True while a player is registered and not finishing, which is the condition changeVideo
     * relies on.
     */
    public boolean isPlayerReadyForNewVideo() {
        return runningPlayer != null && !runningPlayer.isFinishing();
    }

    /**
     * Replaces the registered player's video and texts in place instead of starting a new
     * activity. It needs a registered player.
     */
    public void changeVideo(String channelName, List<VODModel> videos, String description, int duration, String pubDate) {
        runningPlayer.play(channelName, videos, description, duration, pubDate);
    }
}
