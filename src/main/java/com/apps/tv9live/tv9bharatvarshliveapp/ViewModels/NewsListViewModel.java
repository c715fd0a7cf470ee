/*
 * Holds a category's post list, loaded through NewsApi by URL, in LiveData that outlives
 * configuration changes.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse.newNewModelList.Searchnewsresponse;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.NewsApi;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** A category's posts; null when the load fails. */
public class NewsListViewModel extends AndroidViewModel {
    private final MutableLiveData<List<Searchnewsresponse>> data = new MutableLiveData<>();

    public NewsListViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData(String url) {
        // The anonymous TypeToken subclass keeps the full List<Searchnewsresponse> type at
        // runtime. With List.class alone, Gson would fill the list with maps instead of posts.
        NewsApi.load(getApplication(), url, new TypeToken<List<Searchnewsresponse>>() {}.getType(), data);
    }

    public LiveData<List<Searchnewsresponse>> getData() {
        return data;
    }
}
