/*
 * Wraps an Item as a list entry drawn with layoutId45, and the primary and secondary behaviours
 * share one config that uses the list style's divider height.
 */
package com.tencent.news.ui.morningpaper

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.list.framework.behavior.ItemBehaviorConfig
import com.tencent.news.list.framework.bridge.ListStyleBridge
import com.tencent.news.model.pojo.Item

class MorningPaperItemModel(item: Item) : NewsListItem(item) {
    init {
        behavior =
            ItemBehaviorConfig(
                ListStyleBridge.getStyle().getDividerHeight(),
                false,
                true
            )
        secondaryBehavior = behavior
    }

    override fun getViewType(): Int {
        return HotLayoutIds.layoutId45
    }
}
