/*
 * Cancelable whose cancel does nothing.
 */
package com.tencent.news.core.platform.api

class NoOpCancelable : Cancelable {
    override fun cancel() = Unit
}
