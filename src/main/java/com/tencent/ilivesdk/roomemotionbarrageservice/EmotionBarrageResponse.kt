package com.tencent.ilivesdk.roomemotionbarrageservice

import java.io.Serializable

/**
 * 功能：表情弹幕信息响应，服务实现层model
 *
 */
data class EmotionBarrageResponse(
    var code: Int = -1,                     //响应码
    var msg: String = "",                   //业务错误信息
    var data: EmotionBarrageData?           //实际的表情弹幕信息数据
): Serializable
