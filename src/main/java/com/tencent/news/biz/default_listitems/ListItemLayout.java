package com.tencent.news.biz.default_listitems;

/**
 * Layout of NewsListItemHorizonScrollButtons.
 */
public final class ListItemLayout {
    public static final int horizonScrollButtons = R.layout.list_item_horizon_scroll_buttons;

    private ListItemLayout() {
    }
}
