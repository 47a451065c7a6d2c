package com.tencent.news.biz_724;

import com.tencent.news.R;

/**
 * Strings of the morning post's red-flower sheet (RedFlowerDialogFragment): the consent line shown before the
 * first claim.
 */
public final class Biz724StringRes {

    public static final int privacyTips = R.string.red_flower_privacy_tips;
}
