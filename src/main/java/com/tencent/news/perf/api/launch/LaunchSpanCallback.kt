package com.tencent.news.perf.api.launch

/**
 * Receives the tags and spans recorded for a single launch.
 */
interface LaunchSpanCallback {
    /**
     * 回传spanList [spans]
     * @param tags 本次启动记录的标签
     * @param spans 一次记录的list
     */
    fun onSpansCollected(tags: List<LaunchTagEntity>, spans: List<LaunchSpanEntity>)
}
