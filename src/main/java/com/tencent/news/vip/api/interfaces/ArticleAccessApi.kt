/*
 * Declares a service contract that answers two yes-or-no questions about an article: whether it
 * can be fully accessed and whether it can be previewed. Both the item and its detail may be null.
 */
package com.tencent.news.vip.api.interfaces

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api

/**
 * 文章访问权限
 */
@Api
interface ArticleAccessApi {

    fun canAccess(item: Item?, detail: SimpleNewsDetail?): Boolean

    fun canPreview(item: Item?, detail: SimpleNewsDetail?): Boolean
}
