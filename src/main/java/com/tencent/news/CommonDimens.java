package com.tencent.news;

/**
 * Dimensions shared by the horizontal list modules.
 */
public final class CommonDimens {
    /** The start margin before the first page of a module's pager. */
    public static final int listItemPagerStartMargin = R.dimen.list_item_pager_start_margin;
}
