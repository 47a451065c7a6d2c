/*
 * Receives a finished list query result, optionally marked as served from cache.
 */
package com.tencent.news.live.controller

import com.tencent.news.framework.list.mvp.ListDataBuilder

interface QueryCallback {
    fun onQueryComplete(params: ListDataBuilder, fromCache: Boolean = false)
}
