package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The SDK's small key-value store (a shared-preferences file); keys are the SDK's numeric codes,
 * such as "403" (the first-run flag), "501" (the last config fetch) and "502" (the uid the data was
 * written under).
 */
public class KeyValueStore {

    public static final String PREFS_NAME = "turingfd_kv";
    public static final String KEY_UID = "502";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when none.
     */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * Stores the value; now (synchronously) when commitNow, else in the background.
     */
    public static void put(Context context, String key, String value, boolean commitNow) {
        SharedPreferences.Editor editor = prefs(context).edit().putString(key, value);
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void putAll(Context context, Map<String, String> values) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    /**
     * The stored number, or 0 when none or not a number.
     */
    public static long getLong(Context context, String key) {
        try {
            String value = get(context, key);
            return value.length() == 0 ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Stores the uid the data is written under.
     */
    public static void putLong(Context context, long uid) {
        put(context, KEY_UID, String.valueOf(uid), true);
    }
}
