package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.news.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 频道访问次数存储：每次进入频道页计一次，插件可取访问最多的频道
 */
public class ChannelVisitCountStore {
    private static final String SP_NAME_CHANNEL_VISIT_COUNT = "sp_channel_visit_count";

    private static SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences(SP_NAME_CHANNEL_VISIT_COUNT, Context.MODE_PRIVATE);
    }

    /**
     * 记录一次频道访问
     */
    public static synchronized void recordVisit(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        SharedPreferences prefs = getPrefs();
        prefs.edit().putInt(channel, prefs.getInt(channel, 0) + 1).apply();
    }

    /**
     * 访问次数最多的频道，按次数从多到少，最多 uplimit 个
     */
    public static synchronized List<String> getTopVisitedChannels(int uplimit) {
        List<Map.Entry<String, ?>> entries = new ArrayList<>(getPrefs().getAll().entrySet());
        Collections.sort(entries, (a, b) -> Integer.compare(countOf(b.getValue()), countOf(a.getValue())));
        List<String> channels = new ArrayList<>();
        for (Map.Entry<String, ?> entry : entries) {
            if (channels.size() >= uplimit) {
                break;
            }
            channels.add(entry.getKey());
        }
        return channels;
    }

    private static int countOf(Object value) {
        return value instanceof Integer ? (Integer) value : 0;
    }
}
