package com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse;

import java.io.Serializable;

/**
 * One section of the home feed: its posts are read from url, resolved against the news API's base URL.
 */
public class CategoriesItem implements Serializable {
    private String id;
    private String category;
    /**
     * A relative path or an absolute URL. NewsApi.load keeps an absolute one as it is.
     */
    private String url;
    private boolean navigate;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNavigate() {
        return navigate;
    }
}
