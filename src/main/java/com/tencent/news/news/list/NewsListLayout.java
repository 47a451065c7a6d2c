package com.tencent.news.news.list;

/**
 * Layout resource ids of the news list read by name.
 */
public final class NewsListLayout {
    public static final int big_item_para_style = R.layout.big_item_para_style;
    public static final int dislike_item_view = R.layout.dislike_item_view;
}
