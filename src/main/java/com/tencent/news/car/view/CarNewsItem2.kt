/*
 * Holds a feed item whose behaviors and separators match those of the other car list item. Its
 * view type, however, follows the screen height.
 */
package com.tencent.news.car.view

import com.tencent.news.car.utils.CarBarStyle
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

/**
 * 车聚合首页的feed流
 */
class CarNewsItem2(item: Item?): NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = CarBarStyle()
    }

    override fun initSepLines() {
        topSepLine = LowPriorityBehavior()
        bottomSepLine = CarBarStyle()
    }

    override fun getViewType(): Int {
        // This delegates to the shared helper, so the feed and any other caller switch layouts
        // together.
        return getCarNewsViewType()
    }
}
