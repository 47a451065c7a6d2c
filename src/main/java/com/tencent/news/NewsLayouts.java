package com.tencent.news;

/**
 * Layouts of the news list cells; ListItemCreator also uses them as the cells' view types.
 */
public final class NewsLayouts {
    public static final int article_card_item = R.layout.list_item_article_card;
    public static final int big_image_news_item = R.layout.list_item_big_image_news;
    public static final int compact_news_item = R.layout.list_item_compact_news;
    public static final int focus_item = R.layout.list_item_focus;
    public static final int live_news_item = R.layout.list_item_live_news;
    public static final int three_image_news_item = R.layout.list_item_three_image_news;
    public static final int topic_compact_list_item = R.layout.list_item_topic_compact;
    public static final int topic_list_item = R.layout.list_item_topic;
    public static final int video_compact_news_item = R.layout.list_item_video_compact_news;
    public static final int video_news_item = R.layout.list_item_video_news;

    private NewsLayouts() {
    }
}
