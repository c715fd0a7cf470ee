/*
 * Live blog entries as Gson reads them; the home feed prints each entry as its time, two spaces
 * and its title, one entry per line.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse;

import java.util.List;

public class LiveBlogResponse {
    private List<LiveblogItem> liveblog;

    public List<LiveblogItem> getLiveblog() {
        return liveblog;
    }

    public static class LiveblogItem {
        private String time;
        private String title;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
