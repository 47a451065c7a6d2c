/*
 * List model for a tag-module header row that installs a default list behavior at construction and
 * reports itself as not enabled.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.TopSepLineVariantModel
import com.tencent.news.list.framework.behavior.DefaultListBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class FeedHeaderItem(item: Item?) : TopSepLineVariantModel(item) {
    init {
        behavior = DefaultListBehavior()
    }

    override fun getViewType(): Int = NewsListResourceIds.tagModuleHeader

    override fun isEnabled(): Boolean = false
}
