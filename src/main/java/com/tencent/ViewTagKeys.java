package com.tencent;

import com.tencent.news.R;

/**
 * Keys of the tags set on views, taken from the ids aapt makes from
 * src/main/res/values/tencent-sdks.xml.
 */
public final class ViewTagKeys {

    /** The url an image view was last bound to. */
    public static final int BOUND_URL = R.id.async_image_bound_url;

    /** Set on an image view that is sized to the screen width when its image fails to load. */
    public static final int SCALE_WIDTH_TAG = R.id.async_image_scale_width;

    /** The two badge views of an anchor hall cell, shown when it is bound (AnchorHallImageTextViewHolder). */
    public static final int first_badge = R.id.first_badge;
    public static final int second_badge = R.id.second_badge;

    // list-framework: the text label a list cell's label list shows (NewsListItemSingleImageMiddleWithTextMode)
    public static final int textTagKey = R.id.text_tag_key;

    private ViewTagKeys() {
    }
}
