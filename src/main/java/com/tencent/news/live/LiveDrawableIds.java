package com.tencent.news.live;

/**
 * Values are set in a static block, not as initializers, so they are not compile-time constants
 * and are not inlined into callers.
 */
public final class LiveDrawableIds {
    public static final int ICON_1;
    public static final int ICON_2;

    /** The program calendar row: its reserve button and its background. */
    public static final int program_btn_bg = R.drawable.live_program_btn_bg;
    public static final int program_item_bg = R.drawable.live_program_item_bg;

    static {
        ICON_1 = 2130837611;
        ICON_2 = 2130837612;
    }
}
