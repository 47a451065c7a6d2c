/*
 * Holds three literal integer resource ids for the templete package.
 */
package com.tencent.news.qa.templete;

public final class TempleteResIdsA {

    public static final int resId1 = 2131303842;

    public static final int resId2 = 2131304437;

    public static final int resId3 = 2131306167;
}
