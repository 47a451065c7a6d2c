package com.tencent.ilivesdk.newsfloatheartserviceinterface

import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartService
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo

/**
 * 取直播间可用的爱心id: 两种点赞服务都按各自的配置给出素材, 进房信息里没有它们要的内容
 */
fun dispatchFloatAnimation(service: FloatHeartService?, enterRoomInfo: EnterRoomInfo?, callback: FloatHeartService.AnimationCallback?) {
    service?.loadHeartIds(callback)
}

/**
 * 把房间当前的点赞数交给新闻直播间的点赞服务; 其他点赞服务不需要它
 */
fun updateHeartTime(service: FloatHeartService?, likeCount: Long) {
    (service as? NewsFloatHeartHandler)?.setHeartTime(likeCount)
}
