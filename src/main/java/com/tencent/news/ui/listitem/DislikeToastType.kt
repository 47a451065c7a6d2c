package com.tencent.news.ui.listitem

/**
 * What to show after the user dislikes an item: no toast, the default toast, or the toast text
 * the caller gives.
 */
enum class DislikeToastType {
    NOT_TOAST,
    DEFAULT_TOAST,
    GIVEN_TOAST,
}
