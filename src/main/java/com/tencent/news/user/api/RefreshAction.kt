package com.tencent.news.user.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 手动触发刷新的动作类型
 */
@Api
interface RefreshAction {
    /**
     * 手动刷新
     */
    fun run()
}
