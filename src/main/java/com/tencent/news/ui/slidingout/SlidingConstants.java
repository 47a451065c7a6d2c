package com.tencent.news.ui.slidingout;

/**
 * Defaults of the slide-to-close gesture that SlidingConfig hands out when no stored value
 * overrides them, and the height given to the edge shadow.
 */
public final class SlidingConstants {
    /** Fling speed (px per second) above which a slide closes the page. */
    public static final int MIN_VELOCITY = 1000;
    /** Share of the page width a slide must pass to close the page when released slowly. */
    public static final float OFFSET_PERCENT = 0.3f;
    /** Width (px) of the shadow along the sliding page's left edge. */
    public static final int SHADOW_WIDTH = 30;
    /** Height (px) of the edge shadow; its bounds follow the page, so 1 only sets the intrinsic size. */
    public static final int SHADOW_HEIGHT = 1;

    private SlidingConstants() {
    }
}
