/*
 * Static helpers shared by the screens: a connectivity check, image loading with a common
 * placeholder, and two Firebase Analytics events.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.supportClasses;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ImageView;

import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.squareup.picasso.Picasso;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Commons {

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the service is unavailable or no network is active, and also when the
        // active network is not yet connected.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Shows the image at url, or the placeholder while it loads, when it fails or when there is none. */
    public static void loadImage(ImageView imageView, String url) {
        // Picasso rejects an empty path but treats null as no request and shows the placeholder,
        // so an empty URL is turned into null.
        Picasso.get().load(url == null || url.isEmpty() ? null : url)
                .placeholder(R.drawable.ic_image_dummy).error(R.drawable.ic_image_dummy).into(imageView);
    }

    /**
     * source names the place the story was opened from; the home feed passes the section's
     * category.
     */
    public static void storyOpenedAnalytics(FirebaseAnalytics analytics, String source, String title) {
        Bundle params = new Bundle();
        params.putString("source", source);
        params.putString("title", title);
        analytics.logEvent("story_opened", params);
    }

    public static void logVideoPlayed(FirebaseAnalytics analytics, String source, String title, String videoId) {
        Bundle params = new Bundle();
        params.putString("source", source);
        params.putString("title", title);
        params.putString("video_id", videoId);
        analytics.logEvent("video_played", params);
    }
}
