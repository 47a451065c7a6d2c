/*
 * Turns each module article into a ChupinItem for a list view built with ChupinViewHolderFactory.
 */
package com.tencent.news.chupin.adapter

import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item

class ChupinItemFactory(name: String?) : NewsListView(name, ChupinViewHolderFactory()) {

    override fun createItemFromCache(position: Int, item: Item?): ListItemHolder {
        return ChupinItem(item)
    }

    override fun createDisplayItem(position: Int, m: IModuleArticles): ListItemHolder {
        // The cast requires m to be an Item; any other IModuleArticles throws ClassCastException.
        return createItemFromCache(position, m as Item)
    }


}
