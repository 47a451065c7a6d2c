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
