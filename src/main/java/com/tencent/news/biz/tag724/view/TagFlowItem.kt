/*
 * Wraps a news Item and its channel as a FlowItem for a flow layout. Its type maps the item's
 * article classification to a view type code of 1, 2 or 0, which TagFlowViewFactory switches on.
 */
package com.tencent.news.biz.tag724.view

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.tnflowlayout.FlowItem

class TagFlowItem(private var newsItem: Item, private var itemChannel: String?) : FlowItem {

    override fun getChannel(): String? = this.itemChannel

    override val data: Any
        get() = newsItem

    override fun getNodeFilter(): ((ItemHelper.NodeContents) -> Boolean)? = null

    override val type: Int
        get() {
            // Checked first, so an item that matches both classifiers gets type 1.
            if (ItemClassifier.isArticleType1162(newsItem)) {
                return 1
            }
            return if (ItemClassifier.isArticleType123(newsItem)) {
                2
            } else 0
        }

}
