/*
 * Robolectric tests of the bookmarks screen and the story screen it opens. Bookmarks are inserted
 * through BookmarksViewModel into a real activity, and each test waits until the list and the
 * empty-state text have caught up. The tests then check titles, deletion, the up button and the
 * intent that opens StoryPagesActivity. The last test starts StoryPagesActivity directly with an
 * article list and a position and reads the page shown.
 */
package com.apps.tv9live.tv9bharatvarshliveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.tv9live.tv9bharatvarshliveapp.Database.Bookmark;
import com.apps.tv9live.tv9bharatvarshliveapp.Database.BookmarksViewModel;
import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.CommonArticles;
import com.apps.tv9live.tv9bharatvarshliveapp.storyScreen.StoryPagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

public class BookmarksTest extends AppTestBase {
    private BookmarkedStories activity;
    private RecyclerView list;

    /** Opens the bookmarks screen after saving these titles as bookmarks 1, 2, ... */
    private void openWith(String... titles) throws Exception {
        // Each call builds a new activity, and the activity and list fields then point to the
        // newest one.
        activity = Robolectric.buildActivity(BookmarkedStories.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        BookmarksViewModel viewModel = ViewModelProviders.of(activity).get(BookmarksViewModel.class);
        for (int i = 0; i < titles.length; i++) {
            // Ids count from 1 in title order while category 3 and the other fields are fixed, so
            // only the titles tell rows apart.
            viewModel.insert(new Bookmark(i + 1, 3, "", "", titles[i], "l", "<p>c</p>", "2024-06-01 10:00:00", "A", "", "standard"));
        }
        // The wait covers both the row count and the empty text, which must be visible with zero
        // titles and gone otherwise.
        waitFor(() -> list.getChildCount() == titles.length && activity.findViewById(R.id.no_bookmarks_text).getVisibility() == (titles.length == 0 ? View.VISIBLE : View.GONE));
    }

    @Test
    public void savedBookmarksAreListedAndUpGoesBack() throws Exception {
        // The first open checks the empty state before any bookmark exists. The second checks a
        // saved title in a fresh activity.
        openWith();
        openWith("Monsoon arrives");
        assertEquals("Monsoon arrives", ((TextView) list.getChildAt(0).findViewById(R.id.news_title)).getText().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the id that the up arrow reports, and selecting it is expected to
        // finish the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theButtonOfASavedArticleDeletesIt() throws Exception {
        openWith("Monsoon arrives");
        // The row's bookmark button on an already saved article removes it, after which the list
        // must empty and the empty text must reappear.
        list.getChildAt(0).findViewById(R.id.bookmark_button).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_bookmarks_text).getVisibility());
    }

    @Test
    public void tappingARowOpensTheStoryWithTheListAndPosition() throws Exception {
        openWith("Monsoon arrives", "Summit ends");
        // Tapping the second row should pass the whole list of two and index 1.
        list.getChildAt(1).performClick();
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryPagesActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) story.getSerializableExtra("articleList")).size());
        assertEquals(1, story.getIntExtra("position", -1));
    }

    @Test
    public void theStoryScreenShowsTheArticleAtThePosition() throws Exception {
        ArrayList<Object> articles = new ArrayList<>();
        for (String title : new String[]{"Monsoon arrives", "Summit ends", "Markets rise"}) {
            // Each id is the list's size before the add, giving 0, 1 and 2.
            articles.add(new CommonArticles(articles.size(), 3, "", "", title, "l", "<p>Story of " + title + "</p>", "2024-06-01 10:00:00", "A", "", "standard"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryPagesActivity.class)
                .putExtra("articleList", articles).putExtra("position", 2);
        StoryPagesActivity story = Robolectric.buildActivity(StoryPagesActivity.class, intent).setup().get();
        // The pager may create its pages after setup returns, so the test waits for the title view
        // to exist.
        waitFor(() -> story.findViewById(R.id.story_title) != null);
        assertEquals("Markets rise", ((TextView) story.findViewById(R.id.story_title)).getText().toString());
        // The paragraph's HTML is rendered to plain text, and trim drops any whitespace the
        // rendering leaves around it.
        assertEquals("Story of Markets rise", ((TextView) story.findViewById(R.id.story_content)).getText().toString().trim());
    }
}
