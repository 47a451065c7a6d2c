/*
 * Declares start and end report calls, each keyed by channel id.
 */
package com.tencent.news.cubetask

import com.tencent.news.qnrouter.annotation.Api

/**
 * 聚合任务上报服务
 */
@Api
interface CubeTaskReporter {

    fun reportStart(channelId: String)

    fun reportEnd(channelId: String)
}
