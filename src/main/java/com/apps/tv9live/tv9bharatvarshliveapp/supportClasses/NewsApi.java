package com.apps.tv9live.tv9bharatvarshliveapp.supportClasses;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The news API client: a URL, absolute or relative to the base URL setting, is fetched off the main
 * thread and its JSON posted to the LiveData, or null when the request or its parsing fails.
 */
public class NewsApi {
    public static final String DASHBOARD_PATH = "dashboard.json";
    public static final String VIDEOS_PATH = "videos.json";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> void load(Context context, String url, Type type, MutableLiveData<T> data) {
        try {
            // A relative url is joined to the base; an absolute one replaces it. A base ending in
            // "/api/" gives ".../api/dashboard.json", but without the trailing slash "api" itself
            // is replaced. A bad base URL throws and is caught below.
            HttpUrl target = HttpUrl.get(new PrefManager(context).getBaseUrl()).resolve(url);
            CLIENT.newCall(new Request.Builder().url(target).build()).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // OkHttp runs callbacks on its own threads, so postValue is needed here, not
                    // setValue.
                    data.postValue(null);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    // Closing the body frees the connection. Gson parse errors are
                    // RuntimeExceptions and end up posting null.
                    try (ResponseBody body = response.body()) {
                        // A non-2xx status posts null without reading the body.
                        data.postValue(response.isSuccessful() ? new Gson().fromJson(body.charStream(), type) : null);
                    } catch (RuntimeException e) {
                        data.postValue(null);
                    }
                }
            });
        } catch (RuntimeException e) {
            data.postValue(null);
        }
    }
}
