package com.tencent.news.font.api;

public final class FontApiHelper {

    /**
     * Font type values stored under KEY_FONT_TYPE; each view picks one in its init.
     */
    public static final int FONT_TYPE_1;

    public static final int FONT_TYPE_2;

    public static final int FONT_TYPE_3;

    public static final int FONT_TYPE_4;

    public static final int FONT_TYPE_5;

    public static final int FONT_TYPE_6;

    public static final int FONT_TYPE_7;

    public static final int FONT_TYPE_8;

    public static final int FONT_TYPE_9;

    static {
        // Consecutive ids; keep them unique, since a view's font choice is matched by value.
        FONT_TYPE_1 = 2131757150;
        FONT_TYPE_2 = 2131757151;
        FONT_TYPE_3 = 2131757152;
        FONT_TYPE_4 = 2131757153;
        FONT_TYPE_5 = 2131757154;
        FONT_TYPE_6 = 2131757155;
        FONT_TYPE_7 = 2131757156;
        FONT_TYPE_8 = 2131757157;
        FONT_TYPE_9 = 2131757158;
    }
}
