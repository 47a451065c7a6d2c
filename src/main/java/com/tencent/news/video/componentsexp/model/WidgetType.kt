package com.tencent.news.video.componentsexp.model

/**
 * Kinds of widget a video cell is assembled from; [id] is the widget id the cell config carries
 * (WidgetData.id), by which the data repository and the view factory pick the widget.
 */
enum class WidgetType(val id: String) {
    USER_BAR("user_bar"),
    TITLE("title"),
    PLAYER("player"),
    ACTION_BAR("action_bar"),
    EXTRA_ENTRY("extra_entry"),
    TOP_SPACE("top_space"),
    USER_BAR_WITH_ACTION("user_bar_with_action"),
}
