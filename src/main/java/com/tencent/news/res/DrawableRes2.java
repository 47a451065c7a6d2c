/*
 * Holds int resource ids as public static final fields with no code or state; callers read them
 * directly. The first sixteen are literal values, and the rest point to R.anim entries that
 * sliding and dialog pages use for their transitions.
 */
package com.tencent.news.res;

/**
 * Drawables resources.<br>
 */
public final class DrawableRes2 {

    /**
     * Literal ids are compile-time constants, so Java copies them into each caller. A changed
     * value takes effect only after the callers are recompiled.
     */
    public static final int drawableId1 = 2130837526;

    public static final int drawableId2 = 2130837528;

    public static final int drawableId3 = 2130837644;

    public static final int drawableId4 = 2130837554;

    public static final int drawableId5 = 2130837555;

    public static final int drawableId6 = 2130837562;

    public static final int drawableId7 = 2130837564;

    public static final int drawableId8 = 2130837567;

    public static final int drawableId9 = 2130837584;

    public static final int drawableId10 = 2130837595;

    public static final int drawableId11 = 2130837596;

    public static final int drawableId12 = 2130837597;

    public static final int drawableId13 = 2130837601;

    public static final int drawableId14 = 2130837602;

    public static final int drawableId15 = 2130837615;

    public static final int drawableId16 = 2130837617;
    // start: page transitions of sliding pages (ui/slidingout/SlidingBaseActivity).
    public static final int slide_in_from_right = R.anim.slide_in_from_right;
    public static final int slide_out_to_right = R.anim.slide_out_to_right;
    public static final int no_anim = R.anim.no_animation;
    public static final int half_web_page_enter = R.anim.half_web_page_enter;
    public static final int half_web_page_exit = R.anim.half_web_page_exit;
    /**
     * no_anim, createExitAnim and finishEnterAnim also point to R.anim.no_animation, so editing
     * that one animation changes all four transitions.
     */
    public static final int recommend_news_no_anim = R.anim.no_animation;
    public static final int darkDetailExitAnim = R.anim.dark_detail_exit;
    // biz-user-share: login/module/VerifyPhoneNumActivity: the page below stays still while it opens and closes.
    public static final int createExitAnim = R.anim.no_animation;
    public static final int finishEnterAnim = R.anim.no_animation;
    /** topic/pubweibo/PublishSelectDialogActivity's enter animation. */
    public static final int enter_anim = R.anim.enter_anim;
}
