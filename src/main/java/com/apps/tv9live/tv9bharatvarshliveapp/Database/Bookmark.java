/*
 * A Room table row holding an article. Every column comes from the inherited CommonArticles
 * fields, and the id primary key means a second save of an article keeps one row. Being a
 * CommonArticles, a bookmark can go wherever an article does.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.Database;

import androidx.room.Entity;

import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.CommonArticles;

/**
 * A saved article; its id is the primary key.
 */
@Entity(tableName = "bookmarks", primaryKeys = "id")
public class Bookmark extends CommonArticles {

    public Bookmark(int id, int categoryId, String img, String postImg, String title, String link, String content,
                    String publishedDate, String authorName, String searchVideoKey, String formatType) {
        super(id, categoryId, img, postImg, title, link, content, publishedDate, authorName, searchVideoKey, formatType);
    }

    public int getArticleId() {
        return getId();
    }
}
