package com.tencent.news.qa.quick;

/**
 * Compile-time constants that callers inline. The values increase with the index, with gaps, so
 * the fields must not be treated as a contiguous range.
 */
public final class QuickResIdsA {

    public static final int resId1 = 2131304425;

    public static final int resId2 = 2131304428;

    public static final int resId3 = 2131304441;

    public static final int resId4 = 2131304445;

    public static final int resId5 = 2131304446;

    public static final int resId6 = 2131305253;

    public static final int resId7 = 2131305618;

    public static final int resId8 = 2131305640;

    public static final int resId9 = 2131305641;

    public static final int resId10 = 2131305653;

    public static final int resId11 = 2131305658;

    public static final int resId12 = 2131305659;

    public static final int resId13 = 2131305660;
}
