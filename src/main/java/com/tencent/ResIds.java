package com.tencent;

import com.tencent.news.R;

/**
 * Resource ids shared by the app's views, taken from the ids aapt makes.
 */
public final class ResIds {

    /** Placeholder shown while an image loads. */
    public static final int default_image = R.drawable.default_image_placeholder;

    private ResIds() {
    }
}
