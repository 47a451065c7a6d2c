package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

/**
 * 播放详情相关配置
 */
class DetailConfig {
    /**
     * 页面来源
     */
    val source: String = "live_detail"
}
