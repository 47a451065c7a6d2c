/*
 * Keeps integer minimum version numbers by key in a private SharedPreferences file named
 * "download_min_ver_control", reached through one instance held by the nested Holder class. Writes
 * and clears use apply(), so they reach disk asynchronously, while reads come from the in-memory
 * preferences.
 */
package com.tencent.news.web;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

/*
 * 管理H5离线包最小版本号
 */
public class DownloadMinVerControl {

    public static DownloadMinVerControl getInstance() {
        return Holder.getInstance();
    }

    public void putInt2(String key, int valueCount) {
        if (StringUtil.isEmpty(key)) {
            return;
        }
        getPrefs().edit().putInt(key, valueCount).apply();
    }

    /**
     * A missing key, or a key stored with a non-integer type, reads as 0.
     */
    public int getMinVersion(String key) {
        try {
            return getPrefs().getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public void clear8() {
        getPrefs().edit().clear().apply();
    }

    public final SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences("download_min_ver_control", Context.MODE_PRIVATE);
    }

    public static class Holder {
        public static final DownloadMinVerControl INSTANCE = new DownloadMinVerControl();

        public static DownloadMinVerControl getInstance() {
            return INSTANCE;
        }
    }
}
