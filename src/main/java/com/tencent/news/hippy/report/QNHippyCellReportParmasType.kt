package com.tencent.news.hippy.report

/**
 * Hippy 卡片加载过程中上报的事件
 */
enum class QNHippyCellReportParmasType {
    START_CREATE_CELL,
    START_UPDATE_CELL,
    ON_VIEW_ADDED,
    ON_BATCH_COMPLETE,
    EXTRAS
}
