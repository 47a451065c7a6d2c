/*
 * Process-wide nullable slot for the video ad value, readable and writable anywhere.
 */
package com.tencent.news.ads.videoad

/**
 * 视频广告容器
 */
object VideoAdHolder {

    @JvmField
    var value: String? = null

    /**
     * 返回视频广告数据
     */
    fun getValue(): String? {
        return value
    }
}
