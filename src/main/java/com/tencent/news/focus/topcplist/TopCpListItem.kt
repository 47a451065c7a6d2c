/*
 * Wraps a news Item as a list entry with default primary and secondary behaviors, reuses the focus
 * video layout id as its view type, caps its count at one, and reports itself not visible.
 */
package com.tencent.news.focus.topcplist

import com.tencent.news.focus.FocusLayoutIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.DefaultListBehavior
import com.tencent.news.model.pojo.Item

class TopCpListItem(item: Item?) : NewsListItem(item) {

    init {
        setBehavior(DefaultListBehavior())
        setSecondaryBehavior(DefaultListBehavior())
    }

    override fun getViewType() = FocusLayoutIds.focusLayoutVideoId

    override fun getMaxCount() = 1

    override fun isVisible(): Boolean {
        return false
    }
}
