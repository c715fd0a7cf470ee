/*
 * Wires the two views of a BookmarkedStories screen into its fields from the given root view, and
 * clears them again on unbind, which may run once per binding.
 */
package com.apps.tv9live.tv9bharatvarshliveapp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds BookmarkedStories' views by id, as ButterKnife.bind(this) looks it up.
 */
public class BookmarkedStories_ViewBinding implements Unbinder {
    private BookmarkedStories target;

    public BookmarkedStories_ViewBinding(BookmarkedStories target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class, so a layout missing either view fails here at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noBookmarksText = Utils.findRequiredViewAsType(source, R.id.no_bookmarks_text, "field 'noBookmarksText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookmarkedStories target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noBookmarksText = null;
    }
}
