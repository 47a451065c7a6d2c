package com.tencent.news.negativescreen.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 搜索历史 Service
 */
@Api
interface SearchHistoryService {
    /**
     * 获取搜索历史
     */
    fun get(): List<@kotlin.jvm.JvmSuppressWildcards String>

    /**
     * 清空搜索历史
     */
    fun clear(): List<@kotlin.jvm.JvmSuppressWildcards String>?

    /**
     * 查询关键字
     * @param keyword 关键字
     */
    fun queryWords(keyword: String?): List<@kotlin.jvm.JvmSuppressWildcards String>?

    /**
     * 查找搜索记录
     * @param md5
     * @param keyword 关键字
     */
    fun searchWords(md5: String?, keyword: String?): List<@kotlin.jvm.JvmSuppressWildcards String>?
}
