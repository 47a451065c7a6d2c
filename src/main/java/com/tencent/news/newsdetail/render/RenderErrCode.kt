package com.tencent.news.newsdetail.render

/**
 * Outcome of a template render, reported as errCode by [RenderMonitor].
 */
enum class RenderErrCode(val code: Int) {
    SUCCESS(0),
    INIT_FAIL(1),
    EMPTY_RESULT(2),
    GLOBAL_ID_CONFLICT(3),
    UNKNOWN(-1),
}
