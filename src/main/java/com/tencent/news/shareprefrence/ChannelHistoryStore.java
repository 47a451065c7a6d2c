/*
 * Saves and restores the list of visited channels as one JSON array string under a single key,
 * using the shared Gson instance in both directions so a stored list reads back in the same order.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 保留用户访问过的频道列表
 */
public class ChannelHistoryStore {

    private static final String SP_NAME = "sp_channel_history";
    private static final String SP_CHANNEL_LIST = "channel_list";

    public static List<String> getChannelHistoryList() {
        SharedPreferences sp = AppUtil.getSharedPreferences(SP_NAME, 0);
        String json = sp.getString(SP_CHANNEL_LIST, "");
        List<String> channelList = new ArrayList<>();
        // A missing or empty entry yields a new empty list rather than null.
        if (StringUtil.isEmpty(json)) {
            return channelList;
        }

        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return GsonProvider.getGsonInstance().fromJson(json, listType);
    }

    public static void setChannelHistory(List<String> channelList) {
        // A null list is ignored, leaving the previously stored history in place; an empty list is
        // written as an empty JSON array.
        if (channelList == null) {
            return;
        }
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        String json = GsonProvider.getGsonInstance().toJson(channelList, listType);
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences(SP_NAME, 0).edit();
        editor.putString(SP_CHANNEL_LIST, json);
        PrefsHelper.applyEditor(editor);
    }
}
