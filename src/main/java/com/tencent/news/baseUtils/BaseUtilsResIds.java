/*
 * Holds int resource ids for base utilities. Nine are given as literal values and six are copied
 * from com.tencent.news.res.R.id.
 */
package com.tencent.news.baseUtils;

public final class BaseUtilsResIds {
    /**
     * As static final int literals, these are compile-time constants copied into each class that
     * reads them, so a changed value only reaches those classes once they are recompiled.
     */
    public static final int resIdNine = 2131302151;
    public static final int resIdEight = 2131302150;
    public static final int resIdOne = 2131296633;
    public static final int resIdSix = 2131305334;
    public static final int resIdThree = 2131299411;
    public static final int resIdFive = 2131305333;
    public static final int resIdTwo = 2131296634;
    public static final int resIdSeven = 2131301074;
    public static final int resIdFour = 2131299876;

    /** View tags under which ThemeSettingsHelper keeps the theme mode and resource a view last got. */
    public static final int tagThemeMode = com.tencent.news.res.R.id.tag_theme_mode;
    public static final int tagResId = com.tencent.news.res.R.id.tag_theme_res_id;

    /** Views of CommonTipsToast's tip layouts. */
    public static final int leftIcon = com.tencent.news.res.R.id.leftIcon;
    public static final int rightIcon = com.tencent.news.res.R.id.rightIcon;
    public static final int actionText = com.tencent.news.res.R.id.actionText;
    public static final int actionIcon = com.tencent.news.res.R.id.actionIcon;
}
