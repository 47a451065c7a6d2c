/*
 * Declares an @Api interface that receives a possibly null Item through onItemChanged.
 */
package com.tencent.news.focus.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface FocusItemApi {
    fun onItemChanged(item: Item?)
}
