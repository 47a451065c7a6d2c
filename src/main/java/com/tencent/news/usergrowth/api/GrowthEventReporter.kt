package com.tencent.news.usergrowth.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 成长相关事件上报接口
 */
@Api
interface GrowthEventReporter {
    /**
     * 上报成长相关事件
     * @param eventKey 事件键
     * @param value 事件值
     */
    fun reportEvent(eventKey: String, value: Int)

}
