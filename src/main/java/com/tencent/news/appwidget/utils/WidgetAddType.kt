package com.tencent.news.appwidget.utils

/**
 * Where the add-widget prompt was offered; [value] keys the per-place add and prompt times in
 * WidgetAddPrefs.
 */
enum class WidgetAddType(val value: String) {
    TIMELINE_CELL_BAR("timeline_cell_bar"),
    WIDGET_DIALOG("widget_dialog"),
}
