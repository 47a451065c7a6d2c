package com.tencent.news.res;

/**
 * Resource ids shared by list rows, by the names their callers use: the rank number's colour and
 * the badges of the first three ranks (kkvideo/shortvideov2/rank/RankNumberViewHolder).
 */
public final class CommonResourceIds {
    public static final int rankNumberTextColor = R.color.rank_number_text;
    public static final int rankFirstBackground = R.drawable.rank_first_bg;
    public static final int rankSecondBackground = R.drawable.rank_second_bg;
    public static final int rankThirdBackground = R.drawable.rank_third_bg;
}
