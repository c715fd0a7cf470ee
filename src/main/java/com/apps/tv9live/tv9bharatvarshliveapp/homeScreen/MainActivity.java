/*
 * Launcher screen: it fetches the dashboard through NewsApi into a LiveData it observes, then
 * places a HomeFragment for tab 0 over the whole content area. A failed or empty dashboard shows a
 * toast instead. The options menu opens the bookmarks and videos screens.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.homeScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.apps.tv9live.tv9bharatvarshliveapp.BookmarkedStories;
import com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse.DashboardResponse;
import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.NewsApi;
import com.apps.tv9live.tv9bharatvarshliveapp.videoScreen.VideosActivity;

/**
 * The launcher: loads the dashboard, then shows its categories in the home feed.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MutableLiveData<DashboardResponse> dashboard = new MutableLiveData<>();
        // NewsApi posts the value from a background thread; this observer runs on the main thread
        // once the activity is at least started.
        dashboard.observe(this, dashboardResponse -> {
            if (dashboardResponse == null || dashboardResponse.getCategories() == null || dashboardResponse.getCategories().isEmpty()) {
                Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_SHORT).show();
                return;
            }
            // The response can arrive after the activity's state is saved; commitAllowingStateLoss
            // avoids the exception a plain commit throws in that case.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, HomeFragment.newInstance(0, dashboardResponse))
                    .commitAllowingStateLoss();
        });
        // On recreation the fragment manager restores the HomeFragment added earlier, so the
        // dashboard is fetched only on first creation.
        if (savedInstanceState == null) {
            NewsApi.load(this, NewsApi.DASHBOARD_PATH, DashboardResponse.class, dashboard);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_bookmarks, Menu.NONE, R.string.bookmarks);
        menu.add(Menu.NONE, R.id.menu_videos, Menu.NONE, R.string.videos);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_bookmarks) {
            startActivity(new Intent(this, BookmarkedStories.class));
            return true;
        } else if (item.getItemId() == R.id.menu_videos) {
            startActivity(new Intent(this, VideosActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
