/*
 * Value holder for one home section, read by HomeFragmentAdapter. articles may mix CommonArticles
 * with AdView objects and feeds the nested list, while articlesNoAds must hold only
 * CommonArticles, since the story pager casts each entry. liveBlogItems holds LiveblogItem
 * objects, which the adapter casts, and liveBlog decides whether a row shows them. The lists are
 * returned as passed in, not copied.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.homeScreen;

import java.util.ArrayList;

/**
 * One home section: a category's articles (with ads among them, and without), or the live blog's
 * entries.
 */
public class HomeFragmentModel {
    private final String category;
    private final ArrayList<Object> articles;
    private final ArrayList<Object> articlesNoAds;
    private final ArrayList<Object> liveBlogItems;
    private final boolean liveBlog;

    public HomeFragmentModel(String category, String url, boolean navigate, ArrayList<Object> articles,
                             ArrayList<Object> articlesNoAds, ArrayList<Object> liveBlogItems, boolean liveBlog) {
        this.category = category;
        this.articles = articles;
        this.articlesNoAds = articlesNoAds;
        this.liveBlogItems = liveBlogItems;
        this.liveBlog = liveBlog;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<Object> getArticles() {
        return articles;
    }

    public ArrayList<Object> getArticlesNoAds() {
        return articlesNoAds;
    }

    public ArrayList<Object> getLiveBlogItems() {
        return liveBlogItems;
    }

    public boolean isLiveBlog() {
        return liveBlog;
    }
}
