/*
 * Logs every exception that reaches it as an error under the shared routingTable tag, including
 * the throwable.
 */
package com.tencent.news.redirect.update

import com.tencent.news.log.LogFacade
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Keyed by CoroutineExceptionHandler, so a scope holding it uses it for failures in coroutines
 * started with launch.
 */
internal class LogExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogFacade.errorWithThrowable(TAG, exception.message, exception)
    }
}
