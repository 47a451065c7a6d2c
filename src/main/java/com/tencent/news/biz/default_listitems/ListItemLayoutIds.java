package com.tencent.news.biz.default_listitems;

/**
 * Layout ids of the default list and detail rows, by the names their views use.
 */
public final class ListItemLayoutIds {
    public static final int cellGridListItem = R.layout.list_item_cell_grid;
    public static final int extraTitleItem = R.layout.news_detail_extra_expand;
    public static final int horizonScrollButtons = R.layout.list_item_horizon_scroll_buttons;
    public static final int horizontalModuleItem = R.layout.news_detail_horizontal_module;
    public static final int layout_big_card_marquee = R.layout.list_item_big_card_marquee;
    public static final int originalEntryItem = R.layout.news_detail_original_entry;
    public static final int single_image_pro_item = R.layout.list_item_single_image_pro;
    public static final int titleOnlyItem = R.layout.news_detail_title_only;

    private ListItemLayoutIds() {
    }
}
