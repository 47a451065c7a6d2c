/*
 * Open request handle whose cancel does nothing, so subclasses can extend it.
 */
package com.tencent.news.core.platform.api

open class NoOpRequest : NetworkRequest2 {
    override fun cancel() = Unit
}
