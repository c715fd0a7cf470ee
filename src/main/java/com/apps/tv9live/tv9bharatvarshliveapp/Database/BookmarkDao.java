/*
 * Room queries for the bookmarks table. getAll emits the whole table again after each change,
 * insert overwrites a row with the same id, and delete removes the row matching the bookmark's id.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.Database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BookmarkDao {
    @Query("SELECT * FROM bookmarks")
    LiveData<List<Bookmark>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Bookmark bookmark);

    @Delete
    void delete(Bookmark bookmark);
}
