package com.tencent.news.perf.api

/**
 * 页面渲染的状态
 */
interface PageRenderState {

    /**
     * 是否首帧渲染已完成
     */
    val isFirstFrameRenderFinished: Boolean

    /**
     * 是否页面渲染已完全完成
     */
    val isPageRenderFinishedCompletely: Boolean
}
