/*
 * Feeds a RecyclerView with video rows, each inflated from row_videos_list_layout and bound
 * through ViewHolder. onBindViewHolder casts the item at a position to ShowcaseVideoResponse and
 * writes its title, a relative upload time from getDateTime and a formatted duration. It also
 * loads the thumbnail and sets a click listener that opens the video in VideoPlayerActivity or
 * swaps it into the player. onCreateViewHolder sets the context field and the click listeners read
 * it, while every click rewrites listOfVOD and videoPlayerActivity.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.videoScreen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.tv9live.tv9bharatvarshliveapp.Application;
import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.VideoResponse.ShowcaseVideoResponse.ShowcaseVideoResponse;
import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.Commons;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.PrefManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.vidgyor.model.VODModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The field keeps the caller's list itself, not a copy. Every element must be a
     * ShowcaseVideoResponse because onBindViewHolder casts it.
     */
    private final List<Object> showcaseVideoResponses;

    private Context context;

    private final PrefManager prefManager;
    private VideoPlayerActivity videoPlayerActivity;
    /**
     * Rebuilt on each row click to hold one VODModel, then either passed to changeVideo or sent as
     * JSON in the vod_url_list extra.
     */
    private ArrayList<VODModel> listOfVOD;


    VideosListAdapter(Context context, List<Object> showcaseResponseList) {

        this.showcaseVideoResponses = showcaseResponseList;

        this.context = context;

        prefManager = new PrefManager(context);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {

        // Replaces the constructor's context with the parent's; the click listeners later use it
        // to start the player and to log analytics.
        context = viewGroup.getContext();


        View cell = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_videos_list_layout, viewGroup, false);

        return new ViewHolder(cell);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_thumbnail)
        ImageView videoThumbnail;

        @BindView(R.id.video_duration_text)
        TextView videoDurationText;

        @BindView(R.id.video_title)
        TextView videoTitleText;

        @BindView(R.id.video_uploaded_text)
        TextView videoUploadedText;

        @BindView(R.id.videoCardView)
        CardView videoCardView;

        @BindView(R.id.adPlaceholderNewsList)
        FrameLayout adContainerNativeNewsList;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the row layout must contain all six
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder listItemRowHolder = (ViewHolder) viewHolder;
        ShowcaseVideoResponse currentVideo = (ShowcaseVideoResponse) getItem(i);
        listItemRowHolder.videoTitleText.setText(currentVideo.getTitle());
        String uploadedTime = getDateTime(String.valueOf(currentVideo.getUploadTime()));
        listItemRowHolder.videoUploadedText.setText(uploadedTime);
        int hours, minutes;
        // Duration is in seconds and is split into hours, minutes and seconds. For example, 3725
        // gives seconds 5 and minutes 62, then hours 1 and minutes 2, shown as 01:02:05. A value
        // of 125 gives 02:05, with the hour part left out.
        int seconds = currentVideo.getDuration() % 60;
        minutes = currentVideo.getDuration() / 60;
        hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes %= 60;
        }
        String secondsToShow, hoursToShow, minutesToShow;
        secondsToShow = String.format("%02d", seconds);
        minutesToShow = String.format("%02d", minutes);
        hoursToShow = String.format("%02d", hours);
        if (hours == 0) {
            listItemRowHolder.videoDurationText.setText(String.format("%s:%s", minutesToShow, secondsToShow));
        } else {
            listItemRowHolder.videoDurationText.setText(String.format("%s:%s:%s", hoursToShow, minutesToShow, secondsToShow));
        }

        try {
            // A thumbnail is requested only for a URL that is neither null nor empty. Picasso
            // scales it to 256x144 and shows ic_image_dummy if loading fails.
            if (currentVideo.getThumbnailUrl() != null) {
                if (!currentVideo.getThumbnailUrl().isEmpty()) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Picasso.get().load(currentVideo.getThumbnailUrl()).resize(256, 144).error(R.drawable.ic_image_dummy).into(listItemRowHolder.videoThumbnail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                }
            }

            // The listener captures this row's video. If the player reports picture-in-picture
            // mode, it swaps in the new video only when isPlayerReadyForNewVideo is true.
            // Otherwise it starts VideoPlayerActivity with the channel, description, upload time,
            // duration and VOD list as extras. In both cases the play is then logged to Firebase
            // Analytics with source video_list.
            listItemRowHolder.videoCardView.setOnClickListener(v -> {
                listOfVOD = new ArrayList<>();
                videoPlayerActivity = new VideoPlayerActivity();
                String vodFileURL = currentVideo.getVideoUrl();
                listOfVOD.add(new VODModel(currentVideo.getTitle(), vodFileURL, "", currentVideo.getId()));
                if (videoPlayerActivity.isVideoInPipMode()) {
                    try {
                        if (videoPlayerActivity.isPlayerReadyForNewVideo()) {
                            videoPlayerActivity.changeVideo(Application.appChannelName, listOfVOD, currentVideo.getDescription(), currentVideo.getDuration(), currentVideo.getUploadTime());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("ChannelName", Application.appChannelName);
                        intent.putExtra("description", currentVideo.getDescription());
                        intent.putExtra("pub_date", currentVideo.getUploadTime());
                        intent.putExtra("duration", currentVideo.getDuration());
                        intent.putExtra("vod_url_list", new Gson().toJson(listOfVOD));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //Firebase Analytics
                Commons.logVideoPlayed(FirebaseAnalytics.getInstance(context), "video_list", currentVideo.getTitle(), currentVideo.getId());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The native ad placeholder is hidden on every bind, so recycled rows never show it.
        listItemRowHolder.adContainerNativeNewsList.setVisibility(View.GONE);
    }


    private Object getItem(int position) {
        return showcaseVideoResponses.get(position);
    }

    @Override
    public int getItemCount() {
        return showcaseVideoResponses.size();
    }

    /**
     * Turns an upload timestamp string into a relative phrase counted in whole minutes before now.
     * If neither format parses, or the time lies in the future, the input string is returned
     * unchanged.
     */
    private String getDateTime(String dateTime) {
        long currentTime, milliTime;
        String date;
        Calendar calendar = Calendar.getInstance();
        currentTime = calendar.getTimeInMillis();
        milliTime = currentTime;
        date = dateTime;
        // Parsing uses the device's default time zone. If this pattern fails, a second pattern
        // with no space between date and time is tried.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date parsedTimeStamp = null;
        try {
            parsedTimeStamp = simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
            try {
                parsedTimeStamp = simpleDateFormat1.parse(dateTime);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        if (parsedTimeStamp != null) {
            milliTime = parsedTimeStamp.getTime();
            long timeAgo = (currentTime - milliTime) / (1000 * 60);
            if (timeAgo < 0) {
                date = dateTime;
            } else if (timeAgo < 60) {
                String s = (timeAgo == 1) ? timeAgo + " minute ago" : timeAgo + " minutes ago";
                if (timeAgo == 0) {
                    s = "just now";
                }
                date = s;
            } else if (timeAgo < 1440) {
                String s = (timeAgo / 60 == 1) ? timeAgo / 60 + " hour ago" : timeAgo / 60 + " hours ago";
                if (timeAgo == 60) {
                    s = (timeAgo / 60) + " hour ago";
                } else {
                    long hours = timeAgo / 60;
                    long minutes = timeAgo % 60;
                    if (minutes > 1) {
                        if (hours > 1) {
                            s = hours + " hours " + minutes + " minutes ago";
                        } else {
                            s = hours + " hour " + minutes + " minutes ago";
                        }
                    } else {
                        s = (hours > 1) ? hours + " hours ago" : hours + " hour ago";
                    }
                }
                date = s;
            } else if (timeAgo < 43200) {
                timeAgo = timeAgo / 1440;
                date = (timeAgo == 1) ? timeAgo + " day ago" : timeAgo + " days ago";
            } else if (timeAgo < 518400) {
                timeAgo = timeAgo / 43200;
                date = (timeAgo == 1) ? timeAgo + " month ago" : timeAgo + " months ago";
            } else {
                date = (timeAgo / 518400 == 1) ? (timeAgo / 518400) + " year ago" : (timeAgo / 518400) + " years ago";
            }
        }
        return date;
    }
}
