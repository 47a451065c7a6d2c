package com.tencent.news.submenu.navigation.msgtip

/**
 * Kinds of tip shown over the fourth tab. The order is the bit position used by
 * Tab4MsgTipViewCreator.calcTypeBitmask, so new kinds go at the end.
 */
enum class TipViewType {
    COMMENT_REPLY,
    UP_DIFFUSE,
    FOCUS,
    PRIVATE_LETTER,
    LOGIN_EXPIRED,
    SUBMIT_TIP,
}
