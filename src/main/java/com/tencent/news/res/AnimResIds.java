package com.tencent.news.res;

/**
 * Window animations of the app's pages (R.anim).
 */
public final class AnimResIds {

    private AnimResIds() {
    }

    /** The page below stays still while a new page opens over it (ActivityEventDispatchActivity). */
    public static final int defaultCreateExitAnim = R.anim.no_animation;

    /** The page below shows again without moving when the page over it finishes. */
    public static final int defaultFinishEnterAnim = R.anim.no_animation;

    /** login/module/LoginActivity: the card fades in and out over the page below. */
    public static final int open_enter = R.anim.fade_in;
    public static final int close_exit = R.anim.fade_out;

    /** The full-screen login (experiment v1) comes in from the right over the still page below and leaves to the right. */
    public static final int fs_v1_open_enter = R.anim.slide_in_from_right;
    public static final int fs_v1_open_exit = R.anim.no_animation;
    public static final int fs_v1_close_enter = R.anim.no_animation;
    public static final int fs_v1_close_exit = R.anim.slide_out_to_right;

    /** The full-screen login (experiment v2) rises from the bottom and sinks back. */
    public static final int fs_v2_open_enter = R.anim.slide_in_from_bottom;
    public static final int fs_v2_close_exit = R.anim.slide_out_to_bottom;
}
