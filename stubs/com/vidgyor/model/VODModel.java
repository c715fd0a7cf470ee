package com.vidgyor.model;

/**
 * Stand-in for the video SDK's video entry, which no registry serves: a title, the stream URL, a
 * further detail that the app leaves empty, and the video's id.
 */
public class VODModel {
    private final String title;
    private final String url;
    private final String detail;
    private final String id;

    public VODModel(String title, String url, String detail, String id) {
        this.title = title;
        this.url = url;
        this.detail = detail;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
