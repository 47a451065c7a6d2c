/*
 * Keeps a word string in pendingWords only while the shared SearchWordDataProvider reports a
 * request in flight; a save made while no request is running clears it instead.
 */
package com.tencent.news.ui.search.guide;

import android.text.TextUtils;

import java.util.List;

/**
 * 搜索词状态管理
 */
@Deprecated
public class SearchWordCache {
    public static String pendingWords = "";

    public static void applyPendingWords() {
        if (TextUtils.isEmpty(pendingWords)) {
            return;
        }
        saveWords(pendingWords);
    }

    /**
     * Stores str only while a request is in flight; when idle the pending value is emptied rather
     * than stored, so a later applyPendingWords finds nothing.
     */
    public static void saveWords(String str) {
        if (SearchWordDataProvider.getInstance().isRequesting()) {
            pendingWords = str;
        } else {
            pendingWords = "";
        }
    }

    public static void updateFromTopWords(List<SearchDailyHotListView.DataItem2> hotWordsItems) {
        // The provider's cancel and error callbacks pass null, which returns here without touching
        // pendingWords.
        if (hotWordsItems == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (SearchDailyHotListView.DataItem2 item : hotWordsItems) {
            if (TextUtils.isEmpty(item.word)) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append("-");
            }
            sb.append(item.word);
        }
        applyPendingWords();
    }
}
