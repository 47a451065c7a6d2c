/*
 * Coroutine exception handler that sends any exception a coroutine in its context does not catch
 * to the given LongImageView's onError, with the message prefixed.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(private val view: LongImageView) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        view.onError("coroutine error msg:${exception.message}", exception)
    }
}
