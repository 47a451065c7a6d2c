/*
 * Source of configuration values, read by key with a caller-supplied default.
 */
package com.tencent.news.core.platform.api

/**
 * 平台配置源接口。
 */
interface ConfigSource {
    fun getString(key: String, default: String): String
    fun getBoolean(key: String, default: Boolean): Boolean
}
