/*
 * Reads and writes booleans in one private preferences file named Preferences, looked up through
 * the application context on every call.
 */
package com.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static final String NAME = "Preferences";

    private static SharedPreferences prefs() {
        return Utils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, but the next getBoolean sees the new value at once.
        prefs().edit().putBoolean(key, value).apply();
    }
}
