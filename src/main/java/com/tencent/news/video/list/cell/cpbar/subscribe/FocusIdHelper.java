/*
 * Holds a static, process-wide set of string ids: markId adds non-empty ids, hasId reports whether
 * an id is in the set and treats null or empty as absent, and hasCard checks that an item and its
 * card are both non-null.
 */
package com.tencent.news.video.list.cell.cpbar.subscribe;

import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;

import java.util.HashSet;

public class FocusIdHelper {
    public static HashSet focusIds;

    public static boolean hasId(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return focusIds.contains(str);
    }

    static {
        focusIds = new HashSet();
    }

    public static void markId(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        focusIds.add(str);
    }

    public static boolean hasCard(Item item) {
        return item != null && item.getCard() != null;
    }
}
