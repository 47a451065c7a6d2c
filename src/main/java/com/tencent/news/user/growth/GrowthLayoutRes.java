/*
 * Layout id ints: two fixed literals and one read from com.tencent.news.R, named in full.
 */
package com.tencent.news.user.growth;

public final class GrowthLayoutRes {
    public static final int growthLayoutId01 = 2131493569;
    public static final int growthLayoutId02 = 2131496215;
    /** olympic/view/OlympicPopView's content. */
    public static final int olympicPopView = com.tencent.news.R.layout.olympic_pop_view;
}
