/*
 * Wraps a non-null Item in a new ListItemHolder.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboListItemFactory {
    fun createListItem(item: Item): ListItemHolder
}
