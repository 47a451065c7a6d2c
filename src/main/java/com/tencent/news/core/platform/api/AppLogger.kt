/*
 * Minimal logging contract: a tagged log call, plus warn and error.
 */
package com.tencent.news.core.platform.api

/**
 * 最小日志接口。
 */
interface AppLogger {
    fun log(tag: String, message: String)
    fun warn(message: String)
    fun error(message: String)
}
