/*
 * Room database holding only the bookmarks table, at schema version 1, reached through
 * bookmarkDao.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.Database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Bookmark.class}, version = 1, exportSchema = false)
public abstract class BookmarksDatabase extends RoomDatabase {
    public abstract BookmarkDao bookmarkDao();
}
