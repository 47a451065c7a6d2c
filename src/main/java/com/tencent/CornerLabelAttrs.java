package com.tencent;

import com.tencent.news.R;

/**
 * Attributes of the corner label view, taken from the ids aapt makes from
 * src/main/res/values/tencent-sdks.xml.
 */
public final class CornerLabelAttrs {

    /** The corner size (a dimension) of a corner label. */
    public static final int cornerSizeAttr = R.attr.cornerLabelSize;

    private CornerLabelAttrs() {
    }
}
