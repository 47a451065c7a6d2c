/*
 * Handle for an issued network request that the caller can use to cancel it.
 */
package com.tencent.news.core.platform.api

interface NetworkRequest2 {
    fun cancel()
}
