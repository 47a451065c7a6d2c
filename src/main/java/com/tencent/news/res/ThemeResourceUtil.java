package com.tencent.news.res;

/**
 * Theme colours named by their role in the design palette; each reads the colour resource of the
 * R class that aapt builds from src/main/res.
 */
public final class ThemeResourceUtil {

    /** Foreground 03: the light fill behind a cover image while it loads. */
    public static final int FG03 = R.color.fg_03;

    private ThemeResourceUtil() {
    }
}
