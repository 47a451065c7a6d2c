/*
 * List model for the filtered creator module. It installs default primary and secondary behaviors,
 * renders with focusLayoutMainId and reports a maximum count of 13.
 */
package com.tencent.news.focus

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.DefaultListBehavior
import com.tencent.news.model.pojo.Item

class FocusModuleModel(item: Item?) : NewsListItem(item) {

    init {
        setBehavior(DefaultListBehavior())
        setSecondaryBehavior(DefaultListBehavior())
    }

    override fun getViewType(): Int {
        return FocusLayoutIds.focusLayoutMainId
    }

    override fun getMaxCount(): Int {
        return 13
    }
}
