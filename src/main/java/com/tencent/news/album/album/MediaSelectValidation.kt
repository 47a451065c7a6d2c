package com.tencent.news.album.album

/**
 * Result of checking whether a picked image or video may join the current selection.
 */
enum class MediaSelectValidation {
    VALID,
    IMAGE_VALID,
    HAS_SELECTED_IMAGE,
    HAS_SELECTED_VIDEO,
    REACH_MAX_LIMIT,
    TIME_INVALID_TOO_LONG,
    TIME_INVALID_TOO_SHORT,
    IMAGE_PRE_SELECTED,
    IMAGE_WIDTH_HEIGHT_INVALID,
    IMAGE_WRONG_DIRECTION,
}
