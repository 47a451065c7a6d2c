package com.tencent.news.biz.default_listitems;

/**
 * Dimension resources of NewsListItemHorizonScrollButtons.
 */
public final class ListItemDimen {
    public static final int itemSpacing = R.dimen.itemSpacing;
    /** Added to itemSpacing before the first button of the 492 style. */
    public static final int firstItemExtraSpacing = R.dimen.list_item_first_extra_spacing;

    private ListItemDimen() {
    }
}
