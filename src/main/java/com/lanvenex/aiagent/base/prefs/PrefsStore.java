/*
 * Base class for a named SharedPreferences file. Subclasses pass the file name and mode. Int and
 * long values are read and written through it, with writes saved via commitEditor.
 */
package com.lanvenex.aiagent.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsStore {
    public Context context;

    public SharedPreferences prefs;

    /**
     * Tries the asynchronous apply first. It falls back to the synchronous commit if the Editor
     * implementation lacks apply and throws AbstractMethodError.
     */
    public static void commitEditor(SharedPreferences.Editor editor) {
        try {
            editor.apply();
        } catch (AbstractMethodError e) {
            editor.commit();
        }
    }

    public PrefsStore(Context context, String name, int mode) {
        // Only the application context is stored, so the store does not hold the caller's
        // Activity. The context argument must not be null.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(name, mode);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            commitEditor(editor);
        }
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            commitEditor(editor);
        }
    }
}
