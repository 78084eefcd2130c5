/*
 * Keeps one process-wide wrapper around the private preferences file "video", created on the first
 * getInstance call from the application instance. An int that was never written reads as 0, and
 * writeInt applies its change asynchronously.
 */
package com.bribeno.video.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.bribeno.video.MyApplication;

/**
 * The app's own preferences; an int that was never written reads as 0.
 */
public class SharedPreferencesUtils {
    /**
     * DetailTest resets this field by reflection so that each test builds a new wrapper.
     */
    private static SharedPreferencesUtils instance;
    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences("video", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils(MyApplication.Companion.getInstance());
        }
        return instance;
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void writeInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
