package com.tencent.news.res;

/**
 * Window animations of the app's pages (R.anim).
 */
public final class AnimResIds {

    private AnimResIds() {
    }

    /** The page below stays still while a new page opens over it (ActivityEventDispatchActivity). */
    public static final int defaultCreateExitAnim = R.anim.no_animation;

    /** The page below shows again without moving when the page over it finishes. */
    public static final int defaultFinishEnterAnim = R.anim.no_animation;
}
