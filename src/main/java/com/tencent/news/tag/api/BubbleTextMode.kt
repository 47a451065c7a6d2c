package com.tencent.news.tag.api

/**
 * 气泡文字的位置：默认、气泡在上图标在下、气泡在左图标在右、无最小宽度的默认文字
 */
enum class BubbleTextMode {
    DEFAULT,
    BOTTOM,
    RIGHT,
    NON_MIN_AND_TEXT_DEFAULT,
}
