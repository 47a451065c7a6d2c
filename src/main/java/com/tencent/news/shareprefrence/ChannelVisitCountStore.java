package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道访问次数存储：每次进入频道页计一次，插件可取访问最多的频道
 */
public class ChannelVisitCountStore {
    private static final String SP_NAME_CHANNEL_VISIT_COUNT = "sp_channel_visit_count";

    // Visit counts kept in memory once loaded; read from the prefs until then.
    private static Map<String, Integer> sVisitMap;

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
        int count = (sVisitMap != null ? countOf(sVisitMap.get(channel)) : prefs.getInt(channel, 0)) + 1;
        if (sVisitMap != null) {
            sVisitMap.put(channel, count);
        }
        prefs.edit().putInt(channel, count).apply();
    }

    /**
     * 后台读入访问次数表
     */
    public static void loadVisitMapAsync() {
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("ChannelVisitCountStore#loadVisitMapAsync") {
            @Override
            public void run() {
                loadVisitMap();
            }
        });
    }

    private static synchronized void loadVisitMap() {
        if (sVisitMap != null) {
            return;
        }
        Map<String, Integer> visitMap = new HashMap<>();
        for (Map.Entry<String, ?> entry : getPrefs().getAll().entrySet()) {
            visitMap.put(entry.getKey(), countOf(entry.getValue()));
        }
        sVisitMap = visitMap;
    }

    /**
     * 访问次数最多的频道，按次数从多到少，最多 uplimit 个
     */
    public static synchronized List<String> getTopVisitedChannels(int uplimit) {
        Map<String, ?> counts = sVisitMap != null ? sVisitMap : getPrefs().getAll();
        List<Map.Entry<String, ?>> entries = new ArrayList<>(counts.entrySet());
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
