@file:JvmName("ActionDispatchKt")

package com.tencent.news.extension

import com.tencent.news.utils.AppUtil

fun postAction(action: () -> Unit) {
    // The lambda is wrapped in a new Runnable, so the action cannot be matched for removal later.
    AppUtil.runOnMainThread { action.invoke() }
}

/**
 * postAction under the name callers use as ActionDispatch.postAction.
 */
object ActionDispatch {
    @JvmStatic
    fun postAction(action: () -> Unit) = com.tencent.news.extension.postAction(action)
}

/**
 * Queues the action on the main thread, so it runs after the current work even when called there.
 */
fun postAsync(action: () -> Unit) {
    AppUtil.postToMainThread { action.invoke() }
}

@JvmName("postActionAsync")
fun (() -> Unit).postAsync() = postAsync(this)

/**
 * Posts the runnable to the main thread's queue.
 */
fun Runnable.post() = postOnMain(this)

/**
 * Posts the runnable to the main thread after [delay] milliseconds.
 */
@JvmName("postSelfDelayed")
fun Runnable.postDelayed(delay: Long) = postOnMainDelayed(this, delay)

/**
 * Posts the runnable (or a lambda) to the main thread after [delay] milliseconds.
 */
fun postDelayed(runnable: Runnable, delay: Long) = postOnMainDelayed(runnable, delay)
