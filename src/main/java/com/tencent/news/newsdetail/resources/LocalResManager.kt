/*
 * Runs a success or failure callback once the HTML package is available on disk. A function-typed
 * overload adapts lambdas to the callback interfaces.
 */
package com.tencent.news.newsdetail.resources

import androidx.annotation.WorkerThread
import com.tencent.news.log.LogFacade
import java.io.File
import kotlin.jvm.Synchronized

@WorkerThread
@Synchronized
fun doActionWhileResReady(onSuccess: OnSuccessCallback, onFail: OnFailCallback? = null) {
    try {
        HtmlResManager.loadResource("com.tencent.news.html") { success, path ->
            if (success && File(path).exists()) {
                onSuccess.onSuccess(path)
            } else {
                onFail?.invoke()
            }
        }
    } catch (e: Throwable) {
        // Any throwable, including one thrown by a callback that runs synchronously, is logged and
        // swallowed rather than reported to onFail.
        LogFacade.errorWithThrowable("LocalResManager", "error occurred while doActionWhileResReady", e)
    }
}

/**
 * The same wait with function callbacks; success receives the resource directory path.
 */
fun doActionWhileResReady(success: (String) -> Unit, fail: (() -> Unit)? = null) {
    doActionWhileResReady(object : OnSuccessCallback {
        override fun onSuccess(htmlPath: String) {
            success(htmlPath)
        }
    }, fail?.let {
        object : OnFailCallback {
            override fun invoke() {
                it()
            }
        }
    })
}
