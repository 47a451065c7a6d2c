/*
 * Lists seven custom attribute ids in a fixed order for reading a styled attribute array, and each
 * ATTR_INDEX_n constant is the position of the n-th id; for example, ATTR_INDEX_5 reads show_mode.
 */
package com.tencent.news.widget.swipelayout;

public final class SwipeLayoutAttrs {
    public static final int ATTRIBUTE_IDS[] = {R.attr.drag_edge, R.attr.leftEdgeSwipeOffset, R.attr.leftViewResId, R.attr.rightEdgeSwipeOffset, R.attr.rightViewResId, R.attr.show_mode, R.attr.topViewResId};
    public static final int ATTR_INDEX_0 = 0;
    public static final int ATTR_INDEX_1 = 1;
    public static final int ATTR_INDEX_2 = 2;
    public static final int ATTR_INDEX_3 = 3;
    public static final int ATTR_INDEX_4 = 4;
    public static final int ATTR_INDEX_5 = 5;
    public static final int ATTR_INDEX_6 = 6;
}
