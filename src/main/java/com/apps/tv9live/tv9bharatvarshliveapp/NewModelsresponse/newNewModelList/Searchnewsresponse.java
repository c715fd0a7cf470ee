/*
 * Gson mirrors the nested JSON shape of a post: title and content are objects whose rendered field
 * holds HTML, and the embedded block carries the featured media, the authors and the term lists.
 * Gson leaves any key absent from the JSON as null, or 0 for id. A reader walking from embedded
 * through wpFeaturedmedia, mediaDetails and sizes down to a Size must therefore check each step
 * for null and each list for emptiness.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse.newNewModelList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post as the WordPress REST API gives it with _embed, holding only the fields that the feed reads.
 */
public class Searchnewsresponse {
    private int id;
    /**
     * Numeric category ids, not names; names come from the embedded terms.
     */
    private List<Integer> categories;
    private Rendered title;
    private String link;
    private Rendered content;
    /**
     * The raw date string from the JSON, not parsed here.
     */
    private String date;
    private String format;
    @SerializedName("_embedded")
    private Embedded embedded;

    public int getId() {
        return id;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public Rendered getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public Rendered getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getFormat() {
        return format;
    }

    public Embedded getEmbedded() {
        return embedded;
    }

    public static class Rendered {
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }

    public static class Embedded {
        @SerializedName("wp:featuredmedia")
        private List<Media> wpFeaturedmedia;
        private List<Named> author;
        @SerializedName("wp:term")
        private List<List<Named>> wpTerm;

        public List<Media> getWpFeaturedmedia() {
            return wpFeaturedmedia;
        }

        public List<Named> getAuthor() {
            return author;
        }

        public List<List<Named>> getWpTerm() {
            return wpTerm;
        }
    }

    public static class Named {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Media.link and the size URLs are separate fields, and the caller chooses which one feeds an
     * image.
     */
    public static class Media {
        private String link;
        @SerializedName("media_details")
        private MediaDetails mediaDetails;

        public String getLink() {
            return link;
        }

        public MediaDetails getMediaDetails() {
            return mediaDetails;
        }
    }

    public static class MediaDetails {
        private Sizes sizes;

        public Sizes getSizes() {
            return sizes;
        }
    }

    public static class Sizes {
        private Size medium;
        /**
         * The JSON key contains a hyphen, so it needs SerializedName to reach a Java field.
         */
        @SerializedName("post-thumbnail")
        private Size postThumbnail;

        public Size getMedium() {
            return medium;
        }

        public Size getPostThumbnail() {
            return postThumbnail;
        }
    }

    public static class Size {
        @SerializedName("source_url")
        private String sourceUrl;

        public String getSourceUrl() {
            return sourceUrl;
        }
    }
}
