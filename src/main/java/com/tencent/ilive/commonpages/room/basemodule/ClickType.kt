package com.tencent.ilive.commonpages.room.basemodule

/**
 * Where a heart click came from: a double tap on the screen or the heart button.
 */
enum class ClickType {
    FROM_SCREEN,
    FROM_HEART_BUTTON
}
