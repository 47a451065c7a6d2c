/*
 * Router API to queue named startup tasks and later trigger them.
 */
package com.tencent.news.startup.boot

import com.tencent.news.qnrouter.annotation.Api

@Api
interface BootTaskApi {

    fun schedule(name: String, task: () -> Unit)

    fun runTasks()

}
