package com.tencent.news.newsdetail_l5;

/**
 * Values are assigned in the static block, so they are read at run time rather than inlined into
 * callers.
 */
public final class DetailStyleIds {
    public static final int styleId01;
    public static final int styleId02;
    public static final int styleId03;
    public static final int styleId04;

    static {
        styleId01 = 2130906508;
        styleId02 = 2130906509;
        styleId03 = 2130906510;
        styleId04 = 2130906511;
    }
}
