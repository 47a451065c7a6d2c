/*
 * A single int constant, a literal that javac copies into its readers.
 */
package com.tencent.news.biz.chupin;

public final class ChupinIdsB {
    public static final int resId01 = 2131757004;
}
