package com.tencent.news.model.pojo.kk

/**
 * What a title bar widget shows ("config_type" of [TitleBarWidgetConfig]); UNSPECIFIED ones are
 * not shown.
 */
enum class TitleBarWidgetConfigType(val type: Int) {
    UNSPECIFIED(0),
    HEAD(1),
    HISTORY(2),
    MESSAGE(3),
    OTHER(4),
}
