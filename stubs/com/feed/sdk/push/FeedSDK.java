package com.feed.sdk.push;

import android.content.Context;

/**
 * Stand-in for the push notification SDK, which no registry serves: it keeps what the app sets up
 * and sends no notification.
 */
public class FeedSDK {
    static Context context;
    static String channelName;
    static Class<?> startActivity;
    static int notificationIcon;

    public static void init(Context context, String channelName) {
        FeedSDK.context = context.getApplicationContext();
        FeedSDK.channelName = channelName;
    }

    public static void setStartActivity(Class<?> activity) {
        startActivity = activity;
    }

    public static void setNotificationIcon(int icon) {
        notificationIcon = icon;
    }
}
