/*
 * Sets up app-wide services once when the process starts, before any activity runs.
 * attachBaseContext installs MultiDex first. onCreate then initialises the ad SDKs, overrides the
 * default font, configures FeedSDK and comScore analytics, and registers a Picasso-backed image
 * loader for the drawer. The static block turns on vector drawable support as soon as the class
 * loads, and the public static fields can be read without an instance.
 */
package com.apps.tv9live.tv9bharatvarshliveapp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.apps.tv9live.tv9bharatvarshliveapp.homeScreen.MainActivity;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.TypefaceUtil;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.comscore.UsagePropertiesAutoUpdateMode;
import com.facebook.ads.AudienceNetworkAds;
import com.feed.sdk.push.FeedSDK;
import com.google.android.gms.ads.MobileAds;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.squareup.picasso.Picasso;

public class Application extends MultiDexApplication {
    public static final int TWITTER = 100;
    public static final int INSTAGRAM = 101;
    public static final int INSTAGRAM_REEL = 102;
    public static final int YOUTUBE = 103;
    public static String appChannelName = "TV9 Bharatvarsh";
    public static String C3 = "3";
    static {
        // Runs when the class is loaded, so AppCompat can inflate vector drawables from resources
        // before onCreate or any activity starts.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // Hands TypefaceUtil the application context rather than an activity, together with the
        // "SERIF" family name and the roboto_regular.ttf asset.
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "roboto_regular.ttf");

        MobileAds.initialize(this);

        // FeedSDK is initialised with the static appChannelName field, so changing that field
        // changes this value; the next two calls register MainActivity as its start activity and
        // set the notification icon resource.
        FeedSDK.init(this, appChannelName);
        FeedSDK.setStartActivity(MainActivity.class);
        FeedSDK.setNotificationIcon(R.drawable.app_logo_notification);

        // comScore integration for analytics
        PublisherConfiguration publisherConfig = new PublisherConfiguration.Builder()
                .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
                .build();

        // The client and both settings are applied before Analytics.start, so start runs with them
        // in place; usage properties keep updating in foreground and background.
        Analytics.getConfiguration().addClient(publisherConfig);
        Analytics.getConfiguration().enableImplementationValidationMode();
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(UsagePropertiesAutoUpdateMode.FOREGROUND_AND_BACKGROUND);
        Analytics.start(this);

        // Both set overloads load the image the same way and ignore the tag. A null or empty uri
        // leaves the ImageView untouched, and any exception from Picasso is printed rather than
        // passed to the drawer.
        DrawerImageLoader.init(new DrawerImageLoader.IDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                if (uri != null && !uri.toString().isEmpty()) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Picasso.get().load(uri)
                                        .placeholder(placeholder)
                                        .into(imageView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                }
            }

            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
                if (uri != null && !uri.toString().isEmpty()) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Picasso.get().load(uri)
                                        .placeholder(placeholder)
                                        .into(imageView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                }
            }

            @Override
            public void cancel(ImageView imageView) {

            }

            @Override
            public Drawable placeholder(Context ctx) {
                // Both placeholder overloads return null, so this loader supplies no default
                // drawable to the drawer.
                return null;
            }

            @Override
            public Drawable placeholder(Context ctx, String tag) {
                return null;
            }
        });
    }

    /**
     * Runs before onCreate: super attaches the base context first, then MultiDex.install loads the
     * secondary dex files so classes in them can be resolved later.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
