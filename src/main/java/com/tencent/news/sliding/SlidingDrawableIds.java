package com.tencent.news.sliding;

/**
 * Drawables of the sliding pages, collected in one place so callers need no direct R references.
 */
public final class SlidingDrawableIds {

    /**
     * The shadow along the leading edge of a sliding page (a GradientDrawable).
     */
    public static final int base_shadow = R.drawable.base_shadow;
}
