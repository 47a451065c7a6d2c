package com.tencent.news.news.list;

/**
 * String resource ids of the news list.
 */
public final class ListResStrings {
    // The text a list shows while it loads.
    public static final int loadingTips = R.string.load_and_retry_loading;
}
