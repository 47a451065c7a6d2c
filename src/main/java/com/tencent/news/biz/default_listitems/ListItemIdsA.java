/*
 * Seven int constants: resId01 to resId04 are 2131233321 to 2131233324, then resId05 to resId07
 * continue at 2131233326 after skipping a value.
 */
package com.tencent.news.biz.default_listitems;

public final class ListItemIdsA {
    public static final int resId01 = 2131233321;
    public static final int resId02 = 2131233322;
    public static final int resId03 = 2131233323;
    public static final int resId04 = 2131233324;
    public static final int resId05 = 2131233326;
    public static final int resId06 = 2131233327;
    public static final int resId07 = 2131233328;
}
