/*
 * Wraps one SharedPreferences file with typed getters and chainable putters that save each write
 * at once. The constructor opens the default file for the key "default" and a private file of that
 * name otherwise, then keeps one editor for the object's whole life. Every put passes through
 * saveChanges, which commits synchronously unless useApply is set.
 */
package com.tencent.falco.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.sp.DefaultSpHelper;

public class PrefsWrapper {



    public static PrefsWrapper create(Context context, String key) {
        return new PrefsWrapper(context, key);
    }

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * When true, saveChanges calls apply, which writes in the background; commit blocks until
     * written, and its success flag is discarded here.
     */
    public boolean useApply = false;

    public PrefsWrapper(Context context, String key) {
        if ("default".equals(key)) {
            prefs = DefaultSpHelper.getDefaultSharedPreferences(context);
        } else {
            prefs = DefaultSpHelper.getSharedPreferences(context, key, Context.MODE_PRIVATE);
        }
        editor = prefs.edit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public PrefsWrapper putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        saveChanges();
        return this;
    }

    public PrefsWrapper putInt(String key, int value) {
        editor.putInt(key, value);
        saveChanges();
        return this;
    }

    public PrefsWrapper putLong(String key, long value) {
        editor.putLong(key, value);
        saveChanges();
        return this;
    }

    public PrefsWrapper putString(String key, String value) {
        editor.putString(key, value);
        saveChanges();
        return this;
    }

    public final void saveChanges() {
        if (useApply) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
