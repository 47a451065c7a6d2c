package com.tencent.news.config.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * Lookup interface for remote config values by key. Every getter takes a fallback that is returned
 * when no value applies. getSwitch defaults to false, and its isCached flag also defaults to
 * false.
 */
@Api
interface ConfigProvider {
    /**
     * 查询 Long 类型配置
     *
     * @param key          配置 key
     * @param defaultValue 默认值
     * @return 配置项 value
     */
    fun getLong(key: String, defaultValue: Long): Long
    /**
     * 查询配置
     *
     * @param key          配置 key
     * @param defaultValue 默认值
     * @return 实际值 or 默认值
     */
    fun getString(key: String, defaultValue: String): String
    /**
     * 查询 Number 类型配置
     *
     * @param key          配置 key
     * @param defaultValue 默认值
     * @return 配置项 value
     */
    fun getNumber(key: String, defaultValue: Number): Number
    /**
     * 查询 Switch 类型配置
     *
     * @param key          配置 key
     * @param defaultValue 默认值
     * @return 配置项 value
     */
    fun getSwitch(
        key: String,
        defaultValue: Boolean = false,
        isCached: Boolean = false
    ): Boolean
}
