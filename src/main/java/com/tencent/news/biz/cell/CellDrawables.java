package com.tencent.news.biz.cell;

import com.tencent.news.R;

/**
 * Drawables of the cells in com.tencent.news.cell.
 */
public final class CellDrawables {
    /** cell/PrayerLuckRatingBar: a lit and a dim luck star. */
    public static final int luckStarLit = R.drawable.luck_star_lit;
    public static final int luckStarDim = R.drawable.luck_star_dim;
}
