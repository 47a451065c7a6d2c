/*
 * Single-method sink that takes log messages as plain strings.
 */
package com.tencent.news.core.platform.api

/**
 * 平台统一日志接口。
 */
interface TraceSink {
    fun log(message: String)
}
