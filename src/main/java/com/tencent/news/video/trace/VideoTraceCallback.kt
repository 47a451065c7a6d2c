package com.tencent.news.video.trace

/**
 * 视频埋点回调接口。
 */
interface VideoTraceCallback {

    /**
     * 收到埋点事件时回调。
     *
     * @param type   事件类型
     * @param params 事件参数，可空
     */
    fun onTrace(type: VideoTraceType, params: Map<String, String>?)
}
