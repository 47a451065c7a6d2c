/*
 * Supplies buildItemKey as the ItemKeyResolver implementation, registered through the @Service
 * annotation.
 */
package com.tencent.news.hot.utils

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

/**
 * 新闻 index key
 */
@Service
class ItemKeyResolverImpl : com.tencent.news.hot.service.ItemKeyResolver {

    override fun getItemPairKey(item: Item, tagItem: Item): String = buildItemKey(item, tagItem)

}
