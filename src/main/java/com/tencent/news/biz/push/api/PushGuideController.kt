package com.tencent.news.biz.push.api

/**
 * 推送引导显示控制器接口
 */
interface PushGuideController {

    /**
     * 刷新引导显示状态
     */
    fun refresh()
}
