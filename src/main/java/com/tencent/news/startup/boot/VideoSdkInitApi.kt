/*
 * Router API to check video SDK initialization, queue actions after it, or suspend while waiting
 * for it.
 */
package com.tencent.news.startup.boot

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoSdkInitApi {

    fun runAfterInit(action: () -> Unit)

    fun isInitialized(): Boolean

    suspend fun waitForInit(shouldWait: Boolean): Boolean

}
