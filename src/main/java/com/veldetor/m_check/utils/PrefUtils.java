package com.veldetor.m_check.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Text values kept in the app's default shared preferences.
 */
public class PrefUtils {
    public static void saveToPrefs(Context context, String key, String value) {
        // apply writes to disk in the background. A read right after still sees the new value,
        // because it is held in memory.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" for a key never saved, so callers can compare the result without a null check.
     */
    public static String getFromPrefs(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void removeFromSharedPreferences(Context context, String key) {
        // Removing a key that was never saved changes nothing. Afterwards getFromPrefs returns ""
        // for it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }
}
