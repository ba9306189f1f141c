/*
 * Reads and writes string values in one private preferences file through a lazily made singleton,
 * which looks the file up from the application on every call.
 */
package com.example.lnx.mingpin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.lnx.mingpin.app.GlobalApplication;

/**
 * String values kept in the app's one private preferences file (the logged-in user's id, phone,
 * password and avatar).
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "mingpin";
    private static SharedPreferencesUtils instance;

    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    /**
     * The file is fetched from the application context each time, so the singleton holds no
     * Context of its own.
     */
    private SharedPreferences getPreferences() {
        return GlobalApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply saves in the background, but a following getString already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
