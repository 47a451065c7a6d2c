package com.tencent.news.biz_724;

import com.tencent.news.R;

/**
 * Texts of the 724 morning post custom card's confirm button (MorningPostCustomCardState.themeRes):
 * the plain one while nothing is chosen, and the morning and evening post ones, which take the count
 * of chosen tags.
 */
public final class BizResIds {

    public static final int themeDefault = R.string.morning_post_custom_confirm;

    public static final int themeMorning = R.string.morning_post_custom_confirm_morning;

    public static final int themeEvening = R.string.morning_post_custom_confirm_evening;
}
