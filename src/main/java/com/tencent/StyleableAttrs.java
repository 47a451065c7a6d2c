package com.tencent;

import com.tencent.news.R;

/**
 * Styleable attribute sets of the image views and the indexes of their attributes, taken from the
 * R class that aapt makes from src/main/res/values/tencent-sdks.xml.
 */
public final class StyleableAttrs {

    public static final int[] ASYNC_IMAGE_VIEW = R.styleable.AsyncImageView;
    public static final int ASYNC_IMAGE_VIEW_DEFAULT_SCALE_TYPE = R.styleable.AsyncImageView_defaultImageScaleType;
    public static final int ASYNC_IMAGE_VIEW_PLACE_HOLDER_TYPE = R.styleable.AsyncImageView_placeHolderType;

    private StyleableAttrs() {
    }
}
