package com.tencent.news.biz.default_listitems;

/**
 * Layout ids of the default list cells; ListItemCreator also uses them as the cells' view types.
 */
public final class DefaultListItemLayouts {
    public static final int album_list_item = R.layout.list_item_album;
    public static final int big_card_item = R.layout.list_item_big_card;
    public static final int card_news_item = R.layout.list_item_card_news;
    public static final int comment_news_item = R.layout.list_item_comment_news;
    public static final int fourGridItem = R.layout.list_item_four_grid;
    public static final int hot_spot_item = R.layout.list_item_hot_spot;
    public static final int plain_news_item = R.layout.list_item_plain_news;
    public static final int relationItem = R.layout.list_item_relation;
    public static final int simpleListItem = R.layout.list_item_simple;
    public static final int simple_news_list_item = R.layout.list_item_simple_news;
    public static final int single_image_news_item = R.layout.list_item_single_image_news;
    public static final int small_card_news_item = R.layout.list_item_small_card_news;
    public static final int small_video_hor_module = R.layout.list_item_small_video_hor_module;
    public static final int special_list_item = R.layout.list_item_special;
    public static final int standard_news_item = R.layout.list_item_standard_news;
    public static final int sub_channel_order_item = R.layout.list_item_sub_channel_order;
    public static final int tech_calendar_item = R.layout.list_item_tech_calendar;
    public static final int text_news_item = R.layout.list_item_text_news;
    public static final int text_with_image_news_item = R.layout.list_item_text_with_image_news;
    public static final int text_with_label_news_item = R.layout.list_item_text_with_label_news;

    private DefaultListItemLayouts() {
    }
}
