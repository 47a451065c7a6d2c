package com.tencent.news;

/**
 * Layout ids of the news list cells' variants (view types of ListItemCreator).
 */
public final class NewsExtraLayouts {
    public static final int three_image_news_item_compact = R.layout.list_item_three_image_news_compact;

    private NewsExtraLayouts() {
    }
}
