package com.tencent.news

/**
 * How an action bar lays out its buttons. type is the number a remote bar config names the mode by
 * (0 there means "use the holder's default").
 */
enum class LayoutMode(val type: Int) {
    HORIZONTAL_WRAP_CONTENT(1),
    HORIZONTAL_SAME_GAP(2),
    HORIZONTAL_SAME_GAP_CONSIDER_WIDTH(3),
    HORIZONTAL_CENTER_SAME_GAP(4),
    HORIZONTAL_ALIGN_BOTH_ENDS(5),
    HORIZONTAL_LAST_ALIGN_END(6),
    HORIZONTAL_LIKE_DETAIL(7),
    HORIZONTAL_RIGHT(8),
    VERTICAL_WRAP_CONTENT(9),
}
