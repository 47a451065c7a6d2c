/*
 * Wraps an Item as the banner row of a news list, installing LowPriorityBehavior in both behavior
 * slots and reporting the banner item layout as its view type.
 */
package com.tencent.news.qa.ip.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.ip.IpResIds

class BannerListItem(item: Item): NewsListItem(item) {

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    final override fun getViewType(): Int = IpResIds.bannerItemLayout
}
