package com.tencent.news.config.api.rd

/**
 * @description 抽取 key 函数
 */
interface RdKeyed<T : Any> {
    /**
     * @return 对应配置的 key
     */
    fun getKey(): String
}
