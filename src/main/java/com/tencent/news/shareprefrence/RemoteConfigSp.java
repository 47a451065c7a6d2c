package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;

/**
 * Values of the remote config that the parsers store for later launches (e.g. the sub-channel
 * return bar settings), kept in their own SharedPreferences file.
 */
public final class RemoteConfigSp {

    private static final String SP_NAME = "sp_remote_config";

    private RemoteConfigSp() {
    }

    private static SharedPreferences prefs() {
        return AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putRemoteInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getRemoteInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }
}
