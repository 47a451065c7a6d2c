package com.tencent.news.res;

/**
 * Placeholder images shown while a picture loads.
 */
public final class PlaceholderIds {

    private PlaceholderIds() {
    }

    /** The common image placeholder (AudioTitleCtlView's cover). */
    public static final int defaultImage = R.drawable.defaultImage;
}
