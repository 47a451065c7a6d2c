/*
 * Holds int constants, each assigned once in the static block. Nine FONT_TYPE values are defined;
 * the font text views here use FONT_TYPE_5 and FONT_TYPE_9 as their KEY_FONT_TYPE tag value. Eight
 * further fields hold R.string title resource ids for font families.
 */
package com.tencent.news.font.api;

public final class FontApiHelper {

    public static final int FONT_TYPE_1;

    public static final int FONT_TYPE_2;

    public static final int FONT_TYPE_3;

    public static final int FONT_TYPE_4;

    public static final int FONT_TYPE_5;

    public static final int FONT_TYPE_6;

    public static final int FONT_TYPE_7;

    public static final int FONT_TYPE_8;

    public static final int FONT_TYPE_9;

    /**
     * Font family names of the font services (FontService.getTitleRes).
     */
    public static final int ADELLE_SANS_BOLD_TITLE_RES;

    public static final int avenirTitleRes;

    public static final int countDownTitleRes;

    public static final int iconFontTitleRes;

    public static final int LAN_TING_HEI_TITLE_RES;

    public static final int NUM_TITLE_RES;

    public static final int SAN_SERIF_LIGHT_TITLE_RES;

    public static final int titleRes;

    static {
        // The FONT_TYPE values are literal ints rather than R references, so they stay exactly as
        // written here, while the title fields below take their ids from the R class.
        FONT_TYPE_1 = 2131757150;
        FONT_TYPE_2 = 2131757151;
        FONT_TYPE_3 = 2131757152;
        FONT_TYPE_4 = 2131757153;
        FONT_TYPE_5 = 2131757154;
        FONT_TYPE_6 = 2131757155;
        FONT_TYPE_7 = 2131757156;
        FONT_TYPE_8 = 2131757157;
        FONT_TYPE_9 = 2131757158;
        ADELLE_SANS_BOLD_TITLE_RES = R.string.font_title_adelle_sans_bold;
        avenirTitleRes = R.string.font_title_avenir;
        countDownTitleRes = R.string.font_title_countdown;
        iconFontTitleRes = R.string.font_title_iconfont;
        LAN_TING_HEI_TITLE_RES = R.string.font_title_lantinghei;
        NUM_TITLE_RES = R.string.font_title_num;
        SAN_SERIF_LIGHT_TITLE_RES = R.string.font_title_sans_serif_light;
        titleRes = R.string.font_title_tencent;
    }
}
