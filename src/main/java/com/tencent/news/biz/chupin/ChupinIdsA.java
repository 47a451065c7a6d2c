/*
 * Five int constants; resId02 through resId05 hold the consecutive values 2131495515 to
 * 2131495518, while resId01 stands apart.
 */
package com.tencent.news.biz.chupin;

public final class ChupinIdsA {
    public static final int resId01 = 2131495476;
    public static final int resId02 = 2131495515;
    public static final int resId03 = 2131495516;
    public static final int resId04 = 2131495517;
    public static final int resId05 = 2131495518;
}
