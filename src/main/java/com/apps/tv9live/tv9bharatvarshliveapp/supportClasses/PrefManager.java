package com.apps.tv9live.tv9bharatvarshliveapp.supportClasses;

import android.content.Context;
import android.content.SharedPreferences;

import com.apps.tv9live.tv9bharatvarshliveapp.R;

/**
 * The app's settings; each falls back to its default in strings.xml.
 */
public class PrefManager {
    private static final String BASE_URL = "base_url";
    private static final String RECTANGULAR_BANNER_AD_ID = "rectangular_banner_ad_id";
    private final Context context;
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        this.context = context;
        // Settings live in the private "app_settings" file; only setBaseUrl writes to it here, so
        // the ad id always reads its strings.xml default.
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** The news API's base URL, against which the dashboard, category and video URLs resolve. */
    public String getBaseUrl() {
        return preferences.getString(BASE_URL, context.getString(R.string.base_url));
    }

    public void setBaseUrl(String baseUrl) {
        // apply() writes to disk in the background, but the next getString already sees the new
        // value.
        preferences.edit().putString(BASE_URL, baseUrl).apply();
    }

    public String getRectangularBannerAdId() {
        return preferences.getString(RECTANGULAR_BANNER_AD_ID, context.getString(R.string.rectangular_banner_ad_id));
    }
}
