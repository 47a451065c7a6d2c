package com.tencent;

import com.tencent.news.R;

/**
 * Default drawables of the app's views, taken from the ids aapt makes.
 */
public final class DefaultDrawables {

    /** Placeholder shown while an image loads. */
    public static final int placeholder = R.drawable.default_image_placeholder;

    private DefaultDrawables() {
    }
}
