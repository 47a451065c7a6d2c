package com.tencent.news.biz.push.api

/**
 * 推送开关引导状态变化监听接口
 */
interface PushGuideSwitchListener {
    /**
     * 推送开关引导状态变化回调
     */
    fun onPushGuideSwitchChanged(show: Boolean)
}
