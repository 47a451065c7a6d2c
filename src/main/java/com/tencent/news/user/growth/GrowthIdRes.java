package com.tencent.news.user.growth;

/**
 * Growth view id constants tied to the current resource table.
 */
public final class GrowthIdRes {
    public static final int growthResId01 = 2131303840;
    public static final int growthResId02 = 2131304740;
    public static final int growthResId03 = 2131305980;
}
