/*
 * Styles picture cells with the base cell config, setting both side margins from one dimension
 * unless the item is a hot-spot V6 or 609 picture type.
 */
package com.tencent.news.newslist.behavior.style

import com.tencent.news.config.PicShowType
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.behavior.config.ListItemCellStyleConfig
import com.tencent.news.res.ResourceIds

class PicCellStyleBehavior : CellStyleBehavior() {
    override fun createConfig(newsListItem: NewsListItem): ListItemCellStyleConfig {
        return super.createConfig(newsListItem)
            .apply {
                // Only when both checks fail are the margins changed; otherwise the base margins
                // stay.
                if (!PicShowType.ShowTypeCheck.isHotSpotV6(newsListItem.item.picShowType) &&
                    !ItemClassifier.isPicShowType609(newsListItem.item)
                ) {
                    marginLeft = ResourceIds.resId083.getDimenPixels()
                    marginRight = ResourceIds.resId083.getDimenPixels()
                }
            }
    }
}
