/*
 * View id ints: three fixed literals plus three copied from com.tencent.news.R, named in full, so
 * no same-package R is used.
 */
package com.tencent.news.user.growth;

public final class GrowthIdRes {
    public static final int growthResId01 = 2131303840;
    public static final int growthResId02 = 2131304740;
    public static final int growthResId03 = 2131305980;
    /** olympic/view/OlympicPopView's title, close button and left image. */
    public static final int olympicTitle = com.tencent.news.R.id.olympicTitle;
    public static final int olympicClose = com.tencent.news.R.id.olympicClose;
    public static final int olympicLeftImage = com.tencent.news.R.id.olympicLeftImage;
}
