/*
 * Keeps an in-memory, insertion-ordered list of at most 20 distinct listKey_itemId strings;
 * nothing is persisted.
 */
package com.tencent.news.shareprefrence;

import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;

import java.util.LinkedList;
import java.util.List;

/**
 * 临时纪录滚动某tab页的不喜欢“轰炸和精选”数据, 在退出后会自动清除
 */
public class DislikeRecordCache {
    public static final List<String> recentKeys = new LinkedList<String>();

    private static final int MAX_RECENT_KEYS_NUM = 20;

    public static void clearRecords() {
        recentKeys.clear();
    }

    public static void addRecord(String listKey, Item item) {
        String recordKey = makeRecordKey(listKey, item);

        // Duplicates are dropped before eviction, so re-adding a present key neither grows the
        // list nor changes its order; when full, the oldest entry at index 0 is removed first.
        if (recentKeys.contains(recordKey)) {
            return;
        }
        if (recentKeys.size() >= MAX_RECENT_KEYS_NUM) {
            recentKeys.remove(0);
        }
        recentKeys.add(recordKey);
    }

    public static String makeRecordKey(String listKey, Item item) {
        if (item == null || TextUtils.isEmpty(item.getId())) {
            return "";
        }
        return listKey + "_" + item.getId();
    }
}
