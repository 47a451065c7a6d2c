/*
 * Adds and removes string tags; checking for a tag suspends.
 */
package com.tencent.news.tad.business.manager

import com.tencent.news.qnrouter.annotation.Api

/**
 * 广告标签存储
 */
@Api
interface AdTagStore {
    fun addTag(tag: String)
    fun removeTag(tag: String)
    suspend fun hasTag(tag: String): Boolean
}
