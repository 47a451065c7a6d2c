/*
 * Exposes the state of the VideoSdkInitTask singleton through VideoSdkInitApi. Every method checks
 * isInitialized and otherwise relies on its completionCallback queue.
 */
package com.tencent.news.startup.boot.task

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.startup.boot.VideoSdkInitApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 对外提供视频SDK状态查询和等待能力。
 */
@Service
class VideoSdkInit : VideoSdkInitApi {
    /**
     * If the SDK is already initialized, returns true at once. If wait is false, returns false.
     * Otherwise it suspends until the queue runs the resume callback.
     */
    override suspend fun waitForInit(wait: Boolean): Boolean = withContext(Dispatchers.Default) {
        if (VideoSdkInitTask.getInstance().isInitialized) return@withContext true
        if (wait) {
            suspendCoroutine { continuation ->
                VideoSdkInitTask.getInstance().completionCallback.runWhenReady {
                    continuation.resume(true)
                }
            }
        } else {
            false
        }
    }

    override fun isInitialized(): Boolean = VideoSdkInitTask.getInstance().isInitialized

    /**
     * The action runs at once when initialized; otherwise it is queued until markReady.
     */
    override fun runAfterInit(action: () -> Unit) {
        if (VideoSdkInitTask.getInstance().isInitialized) {
            action()
        } else {
            VideoSdkInitTask.getInstance().completionCallback.runWhenReady { action() }
        }
    }
}
