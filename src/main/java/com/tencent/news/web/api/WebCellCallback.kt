/*
 * Callbacks through which a web cell reports load progress, page finish, readiness and errors with
 * the failing URL.
 */
package com.tencent.news.web.api

interface WebCellCallback {
    fun onWebPageFinished()
    fun onWebProgress(progress: Int)
    fun onWebCellReady()

    fun onWebCellError(errorCode: Int, url: String)
}
