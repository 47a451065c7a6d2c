package com.tencent.news.biz.cell;

import com.tencent.news.R;

/**
 * Layouts inflated by the cells in com.tencent.news.cell.
 */
public final class CellLayouts {
    /** cell/PrayerCardAdapter: one prayer card of the board's pager. */
    public static final int prayerCardItem = R.layout.prayer_card_item;
}
