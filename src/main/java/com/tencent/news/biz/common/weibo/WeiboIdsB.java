/*
 * Six int constants holding fixed literals; resId02 and resId03 are consecutive values, the others
 * stand apart, and javac inlines each into its readers.
 */
package com.tencent.news.biz.common.weibo;

public final class WeiboIdsB {
    public static final int resId01 = 2131298022;
    public static final int resId02 = 2131300648;
    public static final int resId03 = 2131300649;
    public static final int resId04 = 2131300669;
    public static final int resId05 = 2131300827;
    public static final int resId06 = 2131301034;
}
