package com.tencent.news.live;

/**
 * Values are set in a static block, not as initializers, so they are not compile-time constants
 * and are not inlined into callers.
 */
public final class LiveDrawableIds {
    public static final int ICON_1;
    public static final int ICON_2;

    static {
        ICON_1 = 2130837611;
        ICON_2 = 2130837612;
    }
}
