/*
 * Coroutine exception handler that logs uncaught coroutine failures under the HippyVideoDownloader
 * tag.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import com.tencent.news.log.LogFacade
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies CoroutineExceptionHandler.Key, which lets a coroutine context find this
 * element as its exception handler.
 */
class CoroutineErrorLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogFacade.errorWithThrowable("HippyVideoDownloader", exception.message, exception)
    }
}
