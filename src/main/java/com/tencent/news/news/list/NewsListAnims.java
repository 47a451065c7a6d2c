package com.tencent.news.news.list;

/**
 * Animation resources of the news list, taken from the R class that aapt makes from
 * src/main/res/anim.
 */
public final class NewsListAnims {
    /** ui/view/TextMarqueeView's default push-in and push-out animations. */
    public static final int PUSH_IN = R.anim.marquee_push_in;
    public static final int PUSH_OUT = R.anim.marquee_push_out;
}
