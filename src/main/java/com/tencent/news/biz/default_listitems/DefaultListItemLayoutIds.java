package com.tencent.news.biz.default_listitems;

/**
 * Layout ids (also view types) of the default list cells that FinanceButtonsListItemRegister and
 * DislikeEntryHolder name.
 */
public final class DefaultListItemLayoutIds {
    public static final int cellGridListItem = R.layout.list_item_cell_grid;
    public static final int dislikeEntryListItem = R.layout.list_item_dislike_entry;
    public static final int financeStockItem = R.layout.list_item_finance_stock;
    public static final int fourGridListItem = R.layout.list_item_four_grid;
    public static final int horizonScrollButtons = R.layout.list_item_horizon_scroll_buttons;

    private DefaultListItemLayoutIds() {
    }
}
