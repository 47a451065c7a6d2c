package com.tencent.news.hippy.report

/**
 * Hippy 卡片加载失败的原因（按名字上报）
 */
enum class QNHippyCellErrorInfo {
    CREATE_TIME_OUT,
    REUSE_ERROR
}
