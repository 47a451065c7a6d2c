package com.tencent.news.hippy.framework;

public final class HippyResIds {

    /**
     * Seven fixed resource ids; the first five are consecutive, the last two stand apart.
     */
    public static final int firstResId = 2131231663;
    public static final int secondResId = 2131231664;
    public static final int thirdResId = 2131231665;
    public static final int fourthResId = 2131231666;
    public static final int fifthResId = 2131231667;
    public static final int sixthResId = 2131231804;
    public static final int seventhResId = 2131232150;

    /**
     * Pull of a horizontal pull layout below which it leaves the touch to its child, and the pull
     * width its drag damping is reckoned against.
     */
    public static final int minPullDistanceRes = com.tencent.news.hippy.R.dimen.hippy_min_pull_distance;
    public static final int maxPullWidthRes = com.tencent.news.hippy.R.dimen.hippy_max_pull_width;


}
