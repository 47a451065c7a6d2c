/*
 * A news list item that hides its own view and installs a low-priority primary and secondary
 * behavior as soon as it is built.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

/**
 * 定义了自带behavior
 */
class BehaviorNewsItem(item: Item) : NewsListItem(item) {

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    /**
     * Maps to its own layout even though isVisible reports false.
     */
    override fun getViewType(): Int = NewsListResourceIds.behaviorNewsItemLayout
    override fun isVisible(): Boolean = false
}
