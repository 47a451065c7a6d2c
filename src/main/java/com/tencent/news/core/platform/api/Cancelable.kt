/*
 * Handle returned by scheduled work so the caller can cancel it.
 */
package com.tencent.news.core.platform.api

interface Cancelable {
    fun cancel()
}
