/*
 * Holds two literal integer resource ids for the mine package.
 */
package com.tencent.news.qa.mine;

public final class MineResIdsB {

    public static final int resId1 = 2131496417;

    public static final int resId2 = 2131496480;
}
