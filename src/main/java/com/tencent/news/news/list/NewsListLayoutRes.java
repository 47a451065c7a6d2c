package com.tencent.news.news.list;

/**
 * Layouts of the list's vote views, read by name.
 */
public final class NewsListLayoutRes {
    public static final int view_vote_after_item_pk = R.layout.view_vote_after_item_pk;
}
