package com.tencent.ilive.emotionbarragemodulecomponent_interface

/**
 * 监听表情弹幕数据的回调
 */
interface EmotionBarrageListener {
    /**
     * 发送表情弹幕回调
     */
    fun onSendEmotionBarrage(routeInfo: String, data: String)
}
