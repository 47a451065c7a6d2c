/*
 * Static access to the private "qn_new_channels" SharedPreferences file. It holds a switch that
 * turns on new-channel checking, plus free-form boolean flags under caller-chosen keys; every flag
 * defaults to false when absent.
 */
package com.tencent.news.qnchannel.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;

public class NewChannelPrefs {

    public static SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences("qn_new_channels", Context.MODE_PRIVATE);
    }

    public static boolean isNewChannelCheckEnabled() {
        return getPrefs().getBoolean("enableNewChannelCheck", false);
    }

    public static void enableNewChannelCheck() {
        getPrefs().edit().putBoolean("enableNewChannelCheck", true).apply();
    }

    public static boolean getFlag(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void setFlag(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Clears the whole file, including the "enableNewChannelCheck" switch, so that check reads
     * false again.
     */
    public static void clearAll() {
        getPrefs().edit().clear().apply();
    }
}
