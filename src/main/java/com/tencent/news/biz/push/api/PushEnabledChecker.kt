package com.tencent.news.biz.push.api

/**
 * 推送功能启用状态检查接口
 */
interface PushEnabledChecker {
    /**
     * 判断推送功能是否已启用
     *
     * @return true 已启用，false 未启用
     */
    fun isEnabled(): Boolean
}
