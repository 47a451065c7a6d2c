/*
 * Three fixed int constants that Java copies into every class reading them.
 */
package com.tencent.news.vip;

public final class VipResIdsA {

    public static final int vipResIdA_1 = 2130906596;
    public static final int vipResIdA_2 = 2130906735;
    public static final int vipResIdA_3 = 2130906736;
}
