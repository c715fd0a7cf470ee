/*
 * Holds the live blog in LiveData that outlives configuration changes. Each loadData call starts a
 * new request through NewsApi. When calls overlap, observers see each response in arrival order,
 * and the last one to arrive stays.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse.LiveBlogResponse;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.NewsApi;

/** The live blog; null when the load fails. */
public class LiveBlogViewModel extends AndroidViewModel {
    private final MutableLiveData<LiveBlogResponse> data = new MutableLiveData<>();

    public LiveBlogViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData(String url) {
        NewsApi.load(getApplication(), url, LiveBlogResponse.class, data);
    }

    public LiveData<LiveBlogResponse> getData() {
        return data;
    }
}
