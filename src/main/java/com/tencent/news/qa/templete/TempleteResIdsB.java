/*
 * Holds two literal integer resource ids for the templete package.
 */
package com.tencent.news.qa.templete;

public final class TempleteResIdsB {

    public static final int resId1 = 2131495328;

    public static final int resId2 = 2131495727;
}
