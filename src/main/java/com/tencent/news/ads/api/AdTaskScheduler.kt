/*
 * @Api contract for posting a nullable Runnable.
 */
package com.tencent.news.ads.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdTaskScheduler {
    fun post(task: Runnable?)
}
