/*
 * Gson model of one showcase video, with the snake_case JSON keys mapped by SerializedName. A key
 * absent from the JSON leaves its field null, or 0 for duration, and uploadTime stays the raw
 * string.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.VideoResponse.ShowcaseVideoResponse;

import com.google.gson.annotations.SerializedName;

public class ShowcaseVideoResponse {
    private String id;
    private String title;
    private String description;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("video_url")
    private String videoUrl;
    /** "yyyy-MM-dd HH:mm:ss" */
    @SerializedName("upload_time")
    private String uploadTime;
    /** In seconds. */
    private int duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public int getDuration() {
        return duration;
    }
}
