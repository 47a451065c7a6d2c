/*
 * Int constants for the cell package: eight position-named literals, then prayer-board aliases
 * whose values are read from com.tencent.news.R rather than written as literals.
 */
package com.tencent.news.biz.cell;

import com.tencent.news.R;

public final class CellIdsB {
    public static final int resId01 = 2131303544;
    /**
     * resId02 to resId08 are seven consecutive values, 2131305416 to 2131305422, while resId01
     * stands apart from that run.
     */
    public static final int resId02 = 2131305416;
    public static final int resId03 = 2131305417;
    public static final int resId04 = 2131305418;
    public static final int resId05 = 2131305419;
    public static final int resId06 = 2131305420;
    public static final int resId07 = 2131305421;
    public static final int resId08 = 2131305422;
    /** cell/PrayerBoardViewHolder's views (layout prayer_board_cell). */
    public static final int prayerBoardCover = R.id.prayer_board_cover;
    public static final int prayerBoardTitle = R.id.prayer_board_title;
    public static final int prayerBoardPager = R.id.prayer_board_pager;
}
