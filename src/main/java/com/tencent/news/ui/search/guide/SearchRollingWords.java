/*
 * Holds serializable config for recommended rolling search words: candidate and fixed word lists,
 * refresh and display intervals, and day and night word colors. Colors are kept as strings and
 * only converted to int colors when read, through ColorUtils.parseColorSafe. Whether the shuffling
 * experiment applies is not stored here. It is read from RemoteValues on each call.
 */
package com.tencent.news.ui.search.guide;

import androidx.annotation.ColorInt;

import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ColorUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐搜索关键词
 */

public class SearchRollingWords implements Serializable {

    private static final long serialVersionUID = 4096646626843819916L;

    private static final int DEFAULT_REFRESH_INTERVAL = 3600;// 默认刷新间隔

    /**
     * Starts at the default and keeps it unless deserialization supplies another value.
     */
    public int refreshInterval = DEFAULT_REFRESH_INTERVAL;// 刷新间隔

    // 备选推荐词
    public List<SearchFixedRollingWord> alternate;

    // 固定推荐词
    public List<SearchFixedRollingWord> fixed;

    public int isNegativeScreenAddGuessWord;

    public int displayInterval = 40; // 展示间隔

    // 搜索词颜色
    public String queryWordsColor = "";

    // 夜间模式搜索词颜色
    public String queryWordsNightColor = "";

    public int minDisplayInterval = 6;

    @ColorInt
    public int getSearchWordColorInt() {
        return ColorUtils.parseColorSafe(queryWordsColor);
    }

    @ColorInt
    public int getSearchWordNightColorInt() {
        return ColorUtils.parseColorSafe(queryWordsNightColor);
    }

    /**
     * Gives the first alternate word. It gives "" when the list is null or empty, when its first
     * entry is null, or when that entry's word is empty.
     */
    public String getFirstHotword() {
        return (!CollectionUtils.isEmpty(alternate) && alternate.get(0) != null
                && !StringUtil.isEmpty(alternate.get(0).word)) ? alternate.get(0).word : "";
    }

    /**
     * 是否处于动态刷新热词的实验组中
     */
    public boolean isInShufflingExpGroup(){
        // Any nonzero style counts as being in the experiment group, and the value is re-read from
        // remote config on every call.
        return getQueryWordsStyle() != 0;
    }

    /**
     * 默认刷新间隔
     */
    public static int getDefaultRefreshInterval(){
        return DEFAULT_REFRESH_INTERVAL;
    }

    public int getQueryWordsStyle() {
        return RemoteValues.getQueryWordsStyle();
    }
}
