/*
 * Fallback app status whose channel is an empty string; other properties keep the interface
 * defaults.
 */
package com.tencent.news.core.platform.api

open class DefaultAppStatus : AppStatus {
    override val channel: String get() = ""
}
