/*
 * Narrows the base cell style by excluding some items before the base applicability rule, and
 * gives accepted cells equal left and right margins from one dimension resource.
 */
package com.tencent.news.newslist.behavior.style

import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.config.ListItemCellStyleConfig
import com.tencent.news.res.ResourceIds
import com.tencent.news.tad.common.data.IAdvert

class NormalCellStyleBehavior : CellStyleBehavior() {
    override fun isApplicable(item: Item?): Boolean {
        // Any exclusion that matches returns false at once; only items passing all three reach the
        // base check.
        if (item is IAdvert && item.loid == 102) {
            return false
        }
        if (ItemClassifier.isPicType711(item)) {
            return false
        }
        if (item?.let { ItemClassifier.isQaEventHeader(it) }.isTrue) {
            return false
        }
        return super.isApplicable(item)
    }

    override fun createConfig(newsListItem: NewsListItem): ListItemCellStyleConfig {
        // These margins replace whatever side margins the base config set.
        return super.createConfig(newsListItem).apply {
            marginLeft = ResourceIds.resId149.getDimenPixels()
            marginRight = ResourceIds.resId149.getDimenPixels()
        }
    }
}
