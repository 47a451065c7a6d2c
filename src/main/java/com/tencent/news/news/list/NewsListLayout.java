package com.tencent.news.news.list;

/**
 * Layout resource ids of the news list read by name.
 */
public final class NewsListLayout {
    public static final int big_item_para_style = R.layout.big_item_para_style;
    public static final int dislike_item_view = R.layout.dislike_item_view;
    // list: the live label of list items (ui/listitem/common/LiveStatusView)
    public static final int i_list_item_view_live_status = R.layout.i_list_item_view_live_status;
    // list-framework: NewsListItemOnlyAbstract's row (the abstract over a background image)
    public static final int onlyAbstractItem = R.layout.news_list_item_only_abstract;
}
