package com.tencent;

import com.tencent.news.R;

/**
 * Defaults of image views, taken from the ids aapt makes.
 */
public final class ImageDefaults {

    /** Placeholder shown while an image loads. */
    public static final int PLACEHOLDER = R.drawable.default_image_placeholder;

    private ImageDefaults() {
    }
}
