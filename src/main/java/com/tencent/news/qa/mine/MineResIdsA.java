/*
 * Holds three literal integer resource ids for the mine package.
 */
package com.tencent.news.qa.mine;

public final class MineResIdsA {

    public static final int resId1 = 2131305051;

    public static final int resId2 = 2131305498;

    public static final int resId3 = 2131305611;
}
