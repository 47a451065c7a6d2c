package com.tencent.news.basebiz;

/**
 * Resource id constants for the base business module; code refers to them by field name rather
 * than raw value.
 */
public final class BaseBizResIdsC {
    public static final int resId1 = 2130905640;
    public static final int resId2 = 2130903394;
    public static final int resId3 = 2130904980;
    public static final int resId4 = 2130904995;
    public static final int resId5 = 2130905815;
    public static final int resId6 = 2130903731;
    public static final int resId7 = 2130905869;
    public static final int resId8 = 2130903931;
    public static final int resId9 = 2130903933;
    public static final int resId10 = 2130904037;
    // names: the background of a title bar text button (ui/view/titlebar/abs/TitleBarViewBuilder).
    public static final int textButtonBg = R.drawable.textButtonBg;
    // names: the background of BaseTitleBar's reference (source) text.
    public static final int image_quick_refer_bg_normal = R.drawable.image_quick_refer_bg_normal;
    // ui/read24hours/Read24HoursTitlebar: the back-to-app button's background (the reference text's).
    public static final int titleClickBackBackground = R.drawable.image_quick_refer_bg_normal;
}
