/*
 * Wraps a news Item as the secondary-layout interest cell and reports an option exposure, using
 * its title as the channel, when the cell is recycled.
 */
package com.tencent.news.interest.list.cell.interestselection

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.interest.InterestLayoutIds
import com.tencent.news.model.pojo.Item

class InterestSelectionNewsItem(item: Item?) : NewsListItem(item) {

    override fun onRecycle() {
        reportOptionExposure(title, this.item)
    }

    override fun getViewType(): Int {
        return InterestLayoutIds.secondaryId
    }
}
