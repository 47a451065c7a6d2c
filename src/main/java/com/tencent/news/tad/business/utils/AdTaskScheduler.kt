/*
 * Api contract for handing runnables to an implementation, or cancelling them.
 */
package com.tencent.news.tad.business.utils

import com.tencent.news.qnrouter.annotation.Api

/**
 * 后台任务调度器。
 */
@Api
interface AdTaskScheduler {
    fun post(runnable: Runnable?)

    fun cancelAll()
}
