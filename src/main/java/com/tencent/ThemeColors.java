package com.tencent;

import com.tencent.news.R;

/**
 * Colours of the day and night themes, taken from the ids aapt makes from the app's values.
 */
public final class ThemeColors {

    /** Background behind a placeholder in the day theme. */
    public static final int defaultBg = R.color.defaultBgColor;
    /** Background behind a placeholder in the night theme. */
    public static final int defaultBgNight = R.color.defaultBgColorNight;

    private ThemeColors() {
    }
}
