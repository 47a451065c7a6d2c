/*
 * Collects integer ids for the live module: twenty-five numbered fields get fixed values in the
 * static initializer, while the named fields take view ids from R.id for the comment tab and the
 * program calendar row.
 */
package com.tencent.news.live;

public final class LiveStringIds {
    public static final int STRING_1;
    public static final int STRING_2;
    public static final int STRING_3;
    public static final int STRING_4;
    public static final int STRING_5;
    public static final int STRING_6;
    public static final int STRING_7;
    public static final int STRING_8;
    public static final int STRING_9;
    public static final int STRING_10;
    public static final int STRING_11;
    public static final int STRING_12;
    public static final int STRING_13;
    public static final int STRING_14;
    public static final int STRING_15;
    public static final int STRING_16;
    public static final int STRING_17;
    public static final int STRING_18;
    public static final int STRING_19;
    public static final int STRING_20;
    public static final int STRING_21;
    public static final int STRING_22;
    public static final int STRING_23;
    public static final int STRING_24;
    public static final int STRING_25;

    /** The comment tab rows: a comment's "nick: content" text and a health message's text. */
    public static final int COMMENT_CONTENT = R.id.live_comment_content;
    public static final int HEALTH_MSG_TEXT = R.id.live_health_msg_text;

    /** The comment tab: the tab's background picture (LiveTabBackgroundHelper), the foot tips and the fragment's container. */
    public static final int TAB_BACKGROUND_IMAGE = R.id.live_tab_background_image;
    /**
     * foot_tip and live_fragment are also view ids; renaming the views in their layouts means
     * renaming the R.id references here too.
     */
    public static final int foot_tip = R.id.live_comment_foot_tip;
    public static final int live_fragment = R.id.live_comment_fragment_container;

    /** The program calendar row (LiveProgramItemView). */
    public static final int prod_cover_img = R.id.prod_cover_img;
    public static final int title = R.id.title;
    public static final int living_lottie_bg = R.id.living_lottie_bg;
    public static final int living_lottie = R.id.living_lottie;
    public static final int desc = R.id.desc;
    public static final int btn_right = R.id.btn_right;
    public static final int btn_text = R.id.btn_text;
    public static final int btn_layout = R.id.btn_layout;
    public static final int btn_grey = R.id.btn_grey;

    static {
        STRING_1 = 2131297562;
        STRING_2 = 2131304890;
        STRING_3 = 2131297768;
        STRING_4 = 2131304892;
        STRING_5 = 2131298084;
        STRING_6 = 2131304891;
        STRING_7 = 2131304464;
        STRING_8 = 2131305105;
        STRING_9 = 2131304465;
        STRING_10 = 2131299626;
        STRING_11 = 2131298658;
        STRING_12 = 2131299407;
        STRING_13 = 2131304775;
        STRING_14 = 2131304878;
        STRING_15 = 2131304879;
        STRING_16 = 2131304880;
        STRING_17 = 2131304881;
        STRING_18 = 2131304882;
        STRING_19 = 2131304883;
        STRING_20 = 2131304884;
        STRING_21 = 2131301166;
        STRING_22 = 2131304885;
        STRING_23 = 2131304886;
        STRING_24 = 2131304887;
        STRING_25 = 2131304889;
    }
}
