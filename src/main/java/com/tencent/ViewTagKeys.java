package com.tencent;

import com.tencent.news.R;

/**
 * Keys of the tags set on views, taken from the ids aapt makes from
 * src/main/res/values/tencent-sdks.xml.
 */
public final class ViewTagKeys {

    /** The url an image view was last bound to. */
    public static final int BOUND_URL = R.id.async_image_bound_url;

    private ViewTagKeys() {
    }
}
