package com.tencent.news.biz.push.api

/**
 * 推送引导视图接口
 */
interface PushGuideView {
    /**
     * 消失引导
     */
    fun dismiss()

    /**
     * 销毁视图
     */
    fun onDestroy()
}
