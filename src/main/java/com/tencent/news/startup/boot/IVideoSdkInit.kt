/*
 * Defers the runnable through VideoSdkInitApi.runAfterInit when that service exists. Without the
 * service, it runs at once unless runWithoutService is false.
 */
package com.tencent.news.startup.boot

import com.tencent.news.qnrouter.service.Services

@JvmOverloads
fun runAfterVideoSdkInit(runWithoutService: Boolean = true, runnable: Runnable) {
    val api = Services.get(VideoSdkInitApi::class.java)
    if (api != null) {
        api.runAfterInit {
            runnable.run()
        }
    } else {
        if (runWithoutService) {
            runnable.run()
        }
    }
}
