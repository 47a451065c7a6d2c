/*
 * Wraps one named private SharedPreferences file and writes each value through its own editor.
 * Getters that hit a value stored under a different type log a warning, delete that key and return
 * the caller's default. String lists are joined into one string with ";;" and split on ";;" when
 * read. Items that themselves contain ";;" therefore come back as several items. Every write,
 * including the removal of a mistyped key, goes through commitEditor.
 */
package com.tencent.renews.network.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.news.utils.sp.DefaultSpHelper;
import com.tencent.renews.network.NetSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SharedPreferences的简单封装，读取时类型不符会自动删除对应的key
 */
public class SharedPreferencesWrapper {

    public SharedPreferences sp;

    /**
     * A null or empty name is rejected with NullPointerException before any preferences file is
     * opened.
     */
    public SharedPreferencesWrapper(String spName) {
        if (TextUtils.isEmpty(spName)) {
            throw new NullPointerException("SharedPreferencesWrapper spName cannot be null!!!");
        }
        sp = DefaultSpHelper.getSharedPreferences(NetSystem.getApplication(), spName, Context.MODE_PRIVATE);
    }

    public void commitEditor(final Editor editor) {
        // Below API 9 the editor has no apply, so the write is committed synchronously. Otherwise
        // apply updates memory at once and writes to disk in the background.
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        commitEditor(editor);
    }

    public void putInt(String key, int value) {
        Editor editor = sp.edit();
        editor.putInt(key, value);
        commitEditor(editor);
    }

    public void putLong(String key, long value) {
        Editor editor = sp.edit();
        editor.putLong(key, value);
        commitEditor(editor);
    }

    public void putString(String key, String value) {
        Editor editor = sp.edit();
        editor.putString(key, value);
        commitEditor(editor);
    }

    /**
     * Example: ["a","b","c"] is stored as "a;;b;;c". A null or empty list stores an empty string,
     * which getStringList turns back into null.
     */
    public void putStringList(String key, List<String> value) {
        Editor editor = sp.edit();
        String valueStr = "";
        if (value != null && value.size() > 0) {
            for (int i = 0; i < value.size() - 1; i++) {
                valueStr += value.get(i);
                valueStr += ";;";
            }
            valueStr += value.get(value.size() - 1);
        }
        editor.putString(key, valueStr);
        commitEditor(editor);
    }

    public boolean getBoolean(String key, boolean defValue) {
        boolean result = defValue;
        try {
            result = sp.getBoolean(key, defValue);
        } catch(ClassCastException e) {
            NetLogger.log(5, "Sp", "auto remove bad key %s", key );
            remove(key);
        }
        return result;
    }

    public int getInt(String key, int defValue) {
        int result = defValue;
        try {
            result = sp.getInt(key, defValue);
        } catch(ClassCastException e) {
            NetLogger.log(5, "Sp", "auto remove bad key %s", key);
            remove(key);
        }
        return result;
    }

    public long getLong(String key, long defValue) {
        long result = defValue;
        try {
            result = sp.getLong(key, defValue);
        } catch (ClassCastException e) {
            NetLogger.log(5, "Sp", "auto remove bad key %s", key);
            remove(key);
        }
        return result;
    }

    public String getString(String key, String defValue) {
        String result = defValue;
        try {
            result = sp.getString(key, defValue);
        } catch(ClassCastException e) {
            NetLogger.log(5, "Sp", "auto remove bad key %s", key);
            remove(key);
        }
        return result;
    }

    /**
     * Returns null when the key is missing or holds an empty string; "a;;b" reads as [a, b].
     * String.split drops trailing empty pieces, so a list stored as "a;;" reads back as [a]. The
     * err argument is not read.
     */
    public List<String> getStringList(String key, String err) {
        String s = getString(key, null);
        List<String> list = null;
        if (!StringUtils.isEmpty(s)) {
            String[] arr = s.split(";;");
            list = new ArrayList<String>();
            Collections.addAll(list, arr);
        }
        return list;
    }

    /**
     * Also called by the getters to delete keys whose stored type does not match.
     */
    public final void remove(String key) {
        Editor editor = sp.edit();
        editor.remove(key);
        commitEditor(editor);
    }
}
