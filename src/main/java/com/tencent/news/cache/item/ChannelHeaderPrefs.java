/*
 * Stores boolean flags as the integers 1 or 0 in the private channel_header_sp preferences, so
 * readers must use getInt; saveFlag writes asynchronously through apply.
 */
package com.tencent.news.cache.item;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;

public class ChannelHeaderPrefs {

    public static SharedPreferences getPrefs(){
        return AppUtil.getSharedPreferences("channel_header_sp", Context.MODE_PRIVATE);
    }

    public static void saveFlag(String key, boolean value){
        getPrefs().edit().putInt(key, value ? 1 : 0).apply();
    }
}
