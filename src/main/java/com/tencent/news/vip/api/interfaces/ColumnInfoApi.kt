/*
 * Declares a store of serial column entries keyed by article id. It offers single and batch
 * lookup, a presence check, insertion and item recording.
 */
package com.tencent.news.vip.api.interfaces

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.vip.data.ColumnInfo

/**
 * 专栏信息管理
 */
@Api
interface ColumnInfoApi {

    /**
     * Returns null when no entry exists, while the batch form below always returns a non-null
     * list.
     */
    fun getColumnInfo(articleId: String): ColumnInfo?

    fun getColumnInfos(idList: List<String>): List<ColumnInfo>

    fun hasColumnInfo(articleId: String): Boolean

    fun putColumnInfo(articleId: String, columnInfo: ColumnInfo, filterSameArticle: Boolean)

    fun recordItem(item: Item)
}
