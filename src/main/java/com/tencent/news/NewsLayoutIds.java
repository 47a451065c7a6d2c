package com.tencent.news;

/**
 * Layout resources of the news list and detail rows.
 */
public final class NewsLayoutIds {

    /** ui-listitem: ui/listitem/type/InlineVideoListItemView's cell. */
    public static final int news_list_item_inline_video = R.layout.news_list_item_inline_video;

    private NewsLayoutIds() {
    }
    // ui-listitem: NewsDetailTitleListItemView's row
    public static final int news_detail_title_list_item = R.layout.news_detail_title_list_item;
    // list-framework: NewsDetailListItemRegister's rows
    public static final int titleSubItem = R.layout.related_title_item;
    public static final int newsExtraGenericApp = Layouts.openAppItem;
}
