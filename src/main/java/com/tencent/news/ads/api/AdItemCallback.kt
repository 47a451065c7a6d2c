/*
 * @Api contract that receives an integer-typed ad event for a nullable item.
 */
package com.tencent.news.ads.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdItemCallback {
    fun onItemAdEvent(item: Item?, type: Int)
}
