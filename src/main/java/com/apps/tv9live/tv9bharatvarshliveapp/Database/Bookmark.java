package com.apps.tv9live.tv9bharatvarshliveapp.Database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "bookmarks")
public class Bookmark {
    @PrimaryKey
    private final int articleId;
    private final int categoryId;
    private final String img;
    private final String postImg;
    private final String title;
    private final String link;
    private final String content;
    private final String publishedDate;
    private final String authorName;
    private final String searchVideoKey;
    private final String formatType;

    public Bookmark(int articleId, int categoryId, String img, String postImg, String title, String link, String content,
                    String publishedDate, String authorName, String searchVideoKey, String formatType) {
        this.articleId = articleId;
        this.categoryId = categoryId;
        this.img = img;
        this.postImg = postImg;
        this.title = title;
        this.link = link;
        this.content = content;
        this.publishedDate = publishedDate;
        this.authorName = authorName;
        this.searchVideoKey = searchVideoKey;
        this.formatType = formatType;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getImg() {
        return img;
    }

    public String getPostImg() {
        return postImg;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getSearchVideoKey() {
        return searchVideoKey;
    }

    public String getFormatType() {
        return formatType;
    }
}
