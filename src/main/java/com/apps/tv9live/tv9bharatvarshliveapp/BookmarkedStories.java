/*
 * Shows the saved bookmarks as a news list and lets the user open or remove them. onCreate wires
 * the views, an adapter and two lists that the adapter holds by reference. The BookmarksViewModel
 * LiveData observer clears and refills those same lists whenever the stored bookmarks change, then
 * notifies the adapter. Tapping a row opens StoryPagesActivity with the whole list. The bookmark
 * button deletes the matching stored bookmark or inserts a new one, and the observer then
 * refreshes the screen.
 */
package com.apps.tv9live.tv9bharatvarshliveapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.tv9live.tv9bharatvarshliveapp.CommonAdapters.NewsListAdapter;
import com.apps.tv9live.tv9bharatvarshliveapp.Database.Bookmark;
import com.apps.tv9live.tv9bharatvarshliveapp.Database.BookmarksViewModel;
import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.CommonArticles;
import com.apps.tv9live.tv9bharatvarshliveapp.storyScreen.StoryPagesActivity;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.Commons;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.ItemClickSupport;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class BookmarkedStories extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_bookmarks_text)
    TextView noBookmarksText;

    private NewsListAdapter adapter;
    /**
     * Rows the adapter shows and the list sent to StoryPagesActivity; it is typed Object, so both
     * click handlers check that an item is a CommonArticles before using it.
     */
    private ArrayList<Object> commonArticles = new ArrayList<>();
    /**
     * Stored bookmark rows, kept in step with commonArticles by the observer; the bookmark button
     * searches this list to choose between delete and insert.
     */
    private ArrayList<Bookmark> bookmarks = new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;
    private BookmarksViewModel bookmarksViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarked_stories);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The adapter receives the list objects themselves, so later data must go into them by
        // clearing and refilling, never by reassigning the fields.
        adapter = new NewsListAdapter(commonArticles, this, bookmarks);
        recyclerView.setAdapter(adapter);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener((recyclerView, position, v) -> {
                    if (!(commonArticles.get(position) instanceof CommonArticles)) {
                        return;  //Only article items open a story
                    }
                    CommonArticles commonArticle = (CommonArticles) commonArticles.get(position);
                    Commons.storyOpenedAnalytics(mFirebaseAnalytics, "bookmarked", commonArticle.getTitle());
                    Intent storyIntent = new Intent(this, StoryPagesActivity.class);
                    // The whole list and the tapped index go to the story screen, once as position
                    // and once as itemPosition; the response extra this activity was started with
                    // is passed on unchanged, or null if it had none.
                    storyIntent.putExtra("articleList", commonArticles);
                    storyIntent.putExtra("position", position);
                    storyIntent.putExtra("itemPosition", position);
                    storyIntent.putExtra("response", getIntent().getSerializableExtra("response"));
                    startActivity(storyIntent);
                });

        bookmarksViewModel = ViewModelProviders.of(this).get(BookmarksViewModel.class);
        adapter.setOnBookmarkButtonClickListener((v, articleId, position) -> {
            //Removing the existing item if it's saved
            boolean isDeleted = false;
            // A linear scan by article id. Every row here is built from a bookmark, so a tap
            // normally finds its match and deletes it, and the observer then removes the row.
            for (Bookmark bookmark : bookmarks) {
                if (bookmark.getArticleId() == articleId) {
                    bookmarksViewModel.delete(bookmark);
                    isDeleted = true;
                    break;
                }
            }

            //Adding the item if it not already saved
            if (!isDeleted) {
                CommonArticles article;
                try {
                    article = (CommonArticles) commonArticles.get(position);
                } catch (ClassCastException e) { //Non-article items can't be bookmarked
                    Toast.makeText(BookmarkedStories.this, "Couldn't able to bookmark", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Copies the article field by field in the same order the observer uses to rebuild
                // a CommonArticles, so each field comes back in the same place.
                Bookmark bookmark = new Bookmark(article.getId(),
                        article.getCategoryId(),
                        article.getImg(),
                        article.getPostImg(),
                        article.getTitle(),
                        article.getLink(),
                        article.getContent(),
                        article.getPublishedDate(),
                        article.getAuthorName(),
                        article.getSearchVideoKey(),
                        article.getFormatType());
                // The insert goes through the ViewModel; the list refreshes when the LiveData
                // observer fires, not from this handler.
                bookmarksViewModel.insert(bookmark);
                Toast.makeText(BookmarkedStories.this, "Bookmark saved", Toast.LENGTH_SHORT).show();
            }
        });

        bookmarksViewModel.getBookmarks().observe(this, bookmarks -> {
            // Both lists are cleared first, so each emission replaces the previous contents
            // instead of adding to them.
            commonArticles.clear();
            this.bookmarks.clear();
            // An empty result shows the no-bookmarks text and still notifies the adapter, so rows
            // from the previous emission disappear; for example, deleting the only remaining
            // bookmark emits an empty list and ends here.
            if (bookmarks != null && bookmarks.size() == 0) {
                noBookmarksText.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                return;
            } else {
                noBookmarksText.setVisibility(View.GONE);
            }
            this.bookmarks.addAll(bookmarks);
            for (Bookmark bookmark : bookmarks) {
                // Each bookmark becomes one CommonArticles, so index i in commonArticles matches
                // index i in bookmarks.
                CommonArticles article = new CommonArticles(bookmark.getArticleId(),
                        bookmark.getCategoryId(),
                        bookmark.getImg(),
                        bookmark.getPostImg(),
                        bookmark.getTitle(),
                        bookmark.getLink(),
                        bookmark.getContent(),
                        bookmark.getPublishedDate(),
                        bookmark.getAuthorName(),
                        bookmark.getSearchVideoKey(),
                        bookmark.getFormatType());
                commonArticles.add(article);
            }
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home (up) button acts like back and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
