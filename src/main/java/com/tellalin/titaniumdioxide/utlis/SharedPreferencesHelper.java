/*
 * Stores banner state per position in the private preference file "banner".
 */
package com.tellalin.titaniumdioxide.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalin.titaniumdioxide.config.JGApplication;

/**
 * Keeps the closed-ad flag and the moment of closing of a banner position (keys like "7Position", "7Time").
 */
public class SharedPreferencesHelper {

    /**
     * Opened through the application context on every call. Android returns the same instance for
     * the same file name, so all calls see each other's writes.
     */
    private static SharedPreferences sp() {
        return JGApplication.context.getSharedPreferences("banner", Context.MODE_PRIVATE);
    }

    public static void saveBannerView(String key, boolean closed) {
        // apply writes to disk in the background, but a read made right after sees the new value
        // at once.
        sp().edit().putBoolean(key, closed).apply();
    }

    public static boolean getBannerView(String key) {
        // The default false reads as not closed; likewise the time defaults to 0 when none has
        // been saved.
        return sp().getBoolean(key, false);
    }

    public static void saveBannerViewTime(String key, long time) {
        sp().edit().putLong(key, time).apply();
    }

    public static long getBannerViewTime(String key) {
        return sp().getLong(key, 0);
    }
}
