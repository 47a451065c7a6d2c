package com.tencent.ilivesdk.newsfloatheartservice.model

/**
 * 新闻直播点赞接口的回包: code为0表示成功
 */
data class RoseLikeResponse(
    var code: Int = -1,
    var msg: String? = null
)
