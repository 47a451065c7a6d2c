/*
 * Declares one call that binds a news detail to an item, and either argument may be null.
 */
package com.tencent.news.vip.api.interfaces

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api

/**
 * Item 详情绑定
 */
@Api
interface ItemDetailApi {

    fun bindDetail(item: Item?, detail: SimpleNewsDetail?)
}
