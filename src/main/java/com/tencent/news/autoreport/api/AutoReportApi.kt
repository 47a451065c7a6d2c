package com.tencent.news.autoreport.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * The key names the reported event; values in params may be null.
 */
@Api
interface AutoReportApi {
    /**
     * 数据上报
     *
     * @param eventKey 事件key
     * @param params 上报参数
     */
    fun report(eventKey: String, params: Map<String, Any?>)
}
