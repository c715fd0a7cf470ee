/*
 * Shows the showcase video list. It builds a RecyclerView in code and asks NewsApi to load the
 * list into a LiveData. For each value it then either sets a fresh VideosListAdapter or shows a
 * toast.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.videoScreen;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.VideoResponse.ShowcaseVideoResponse.ShowcaseVideoResponse;
import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.NewsApi;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos screen: the showcase video list from the news API.
 */
public class VideosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        // Giving the view this id lets findViewById(R.id.recycler_view) find it, although no
        // layout file declares it.
        recyclerView.setId(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        MutableLiveData<List<ShowcaseVideoResponse>> videos = new MutableLiveData<>();
        // Observed with this activity as the lifecycle owner, so values stop arriving once it is
        // destroyed.
        videos.observe(this, list -> {
            // A null list is taken as a failed load. Any adapter set earlier stays in place.
            if (list == null) {
                Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_SHORT).show();
                return;
            }
            // The adapter gets its own copy of the list rather than the LiveData's value.
            recyclerView.setAdapter(new VideosListAdapter(this, new ArrayList<>(list)));
        });
        // The Type token tells NewsApi to decode the body as a list of ShowcaseVideoResponse
        // before posting it to videos.
        NewsApi.load(this, NewsApi.VIDEOS_PATH, new TypeToken<List<ShowcaseVideoResponse>>() {}.getType(), videos);
    }
}
