/*
 * Exposes the bookmarks table as LiveData and writes to it off the main thread. Each instance
 * opens the bookmarks.db database and starts the getAll query once, so all observers of one
 * instance share one live list.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.Database;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BookmarksViewModel extends AndroidViewModel {
    /**
     * One static worker thread serves all instances, so inserts and deletes run one at a time in
     * the order called and never on the main thread, where Room refuses queries by default.
     */
    private static final Executor WRITER = Executors.newSingleThreadExecutor();
    private final BookmarksDatabase database;
    private final LiveData<List<Bookmark>> bookmarks;

    public BookmarksViewModel(@NonNull Application application) {
        super(application);
        database = Room.databaseBuilder(application, BookmarksDatabase.class, "bookmarks.db").build();
        bookmarks = database.bookmarkDao().getAll();
    }

    public LiveData<List<Bookmark>> getBookmarks() {
        return bookmarks;
    }

    public void insert(Bookmark bookmark) {
        WRITER.execute(() -> database.bookmarkDao().insert(bookmark));
    }

    public void delete(Bookmark bookmark) {
        WRITER.execute(() -> database.bookmarkDao().delete(bookmark));
    }
}
