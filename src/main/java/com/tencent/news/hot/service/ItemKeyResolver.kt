/*
 * Declares the routed API that builds a string key from a child item and a start item.
 */
package com.tencent.news.hot.service

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ItemKeyResolver {
    fun getItemPairKey(childItem: Item, start: Item): String
}
