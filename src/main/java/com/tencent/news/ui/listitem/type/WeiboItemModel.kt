/*
 * Wraps an item as a news list model whose view type is WeiboLayoutIds.layoutF.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class WeiboItemModel(item: Item?) : NewsListItem(item) {

    override fun getViewType() = WeiboLayoutIds.layoutF

}
