/*
 * Gathers integer resource ids for the live module: the numbered layout fields get fixed values in
 * the static initializer, while the named fields copy ids from the generated R class, so they
 * follow the resource build.
 */
package com.tencent.news.live;

public final class LiveLayoutIds {
    public static final int LAYOUT_1;
    public static final int LAYOUT_2;
    public static final int LAYOUT_3;
    public static final int LAYOUT_4;
    public static final int LAYOUT_5;
    public static final int LAYOUT_6;
    public static final int LAYOUT_7;
    public static final int LAYOUT_8;
    public static final int LAYOUT_9;
    public static final int LAYOUT_10;
    public static final int LAYOUT_11;
    public static final int LAYOUT_12;
    public static final int ANCHOR_ENTRY = R.layout.live_anchor_entry;

    /** The program calendar (ProgramCalendarLayout) and its rows' backgrounds. */
    public static final int program_calendar_layout = R.layout.program_calendar_layout;
    /**
     * These two named fields hold drawable ids from R.drawable, not layout ids.
     */
    public static final int live_bg_24 = R.drawable.live_bg_24;
    public static final int live_bg_5 = R.drawable.live_bg_5;

    static {
        LAYOUT_1 = 2130903298;
        LAYOUT_2 = 2130903587;
        LAYOUT_3 = 2130903589;
        LAYOUT_4 = 2130903591;
        LAYOUT_5 = 2130906408;
        LAYOUT_6 = 2130906421;
        LAYOUT_7 = 2130906422;
        LAYOUT_8 = 2130906423;
        LAYOUT_9 = 2130906424;
        LAYOUT_10 = 2130906425;
        LAYOUT_11 = 2130906426;
        LAYOUT_12 = 2130906690;
    }
}
