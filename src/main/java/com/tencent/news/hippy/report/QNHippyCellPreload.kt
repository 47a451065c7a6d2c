package com.tencent.news.hippy.report

/**
 * Hippy 卡片命中预加载的方式（上报的 preloadType）：创建时已预加载，或更新时已预加载
 */
enum class QNHippyCellPreload(val type: String) {
    CREATE("create"),
    UPDATE("update")
}
