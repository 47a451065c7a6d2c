/*
 * Wraps an Item as a list item with fixed primary and secondary behaviors and separator lines, and
 * reports one constant view type regardless of the wrapped item.
 */
package com.tencent.news.car.view

import com.tencent.news.car.CarDrawableRes
import com.tencent.news.car.utils.CarBarStyle
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

/**
 * 音频卡数据，
 */
class CarAudioItem(item: Item?) : NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = CarBarStyle()
    }

    override fun initSepLines() {
        topSepLine = LowPriorityBehavior()
        bottomSepLine = CarBarStyle()
    }

    /**
     * Screen height is not consulted here, unlike the feed items, so this item keeps one view type
     * on every screen.
     */
    override fun getViewType(): Int {
        return CarDrawableRes.drawableCarDisabled
    }
}
