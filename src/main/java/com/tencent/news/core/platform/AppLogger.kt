/*
 * Three-level logging contract keyed by tag; error optionally carries a throwable.
 */
package com.tencent.news.core.platform

/**
 * 日志接口
 */
interface AppLogger {
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String, e: Throwable?)
}
