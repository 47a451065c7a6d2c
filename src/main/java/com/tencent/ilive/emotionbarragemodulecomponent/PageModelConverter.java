package com.tencent.ilive.emotionbarragemodulecomponent;

/**
 * Images of the emotion barrage's cells.
 */
public final class PageModelConverter {
    /** Shown while an emotion's image loads, and when it fails. */
    public static final int placeholder = R.drawable.default_iflow_pic;
}
