package com.tencent.news.video.componentsexp.model

/**
 * Font style of the title widget; [style] is the value the widget config carries in fontStyle.
 */
enum class VideoTitleStyle(val style: String) {
    STYLE_NORMAL("normal"),
    STYLE_BOLD("bold"),
}
