package com.tencent.news.biz.cell;

import com.tencent.news.R;

/**
 * Layouts that stand as list view types of the cells in com.tencent.news.cell.
 */
public final class CellLayoutIds {
    /** cell/PrayerBoardCellCreator (picShowType 723): the prayer board (cover, title and the card pager). */
    public static final int PRAYER_BOARD = R.layout.prayer_board_cell;
}
