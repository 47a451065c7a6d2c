package com.tencent.news.vip.api;

import com.tencent.news.vip.R;

/**
 * Colours of the vip focus button text (focus/behavior/text FocusTextSecondary, FocusTextVip),
 * taken from the R class that aapt makes from src/main/res/values/qa-hot-focus.xml.
 */
public final class VipColors {
    public static final int vipFocusedText = R.color.vipFocusedText;
    public static final int vipNormalText = R.color.vipNormalText;
    public static final int vipText = R.color.vipText;
}
