package com.tencent.news.actionbar

/**
 * The kind of icon an action button shows (see ButtonHelper.toIconType).
 */
enum class IconType {
    NONE,
    ICON_FONT,
    LOTTIE,
    NET_IMAGE,
}
