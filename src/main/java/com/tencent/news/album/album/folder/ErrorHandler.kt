/*
 * Coroutine exception handler that logs uncaught failures with their throwable under the
 * "AlbumLoader" tag.
 */
package com.tencent.news.album.album.folder

import com.tencent.news.log.LogFacade
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key passed in must be CoroutineExceptionHandler.Key so that coroutines find this element in
 * their context.
 */
class ErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogFacade.errorWithThrowable("AlbumLoader", "AlbumFolderLoader failed", exception)
    }
}
