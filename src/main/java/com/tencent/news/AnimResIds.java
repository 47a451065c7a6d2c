package com.tencent.news;

/**
 * Animations of the video detail page's "next video" tips bar, which rises from the bottom edge
 * when it shows and sinks back when it hides.
 */
public final class AnimResIds {
    public static final int nextTipsShow = R.anim.popup_in;
    public static final int nextTipsHide = R.anim.popup_out;
}
