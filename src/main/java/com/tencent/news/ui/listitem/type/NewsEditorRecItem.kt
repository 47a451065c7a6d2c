/*
 * List item whose view type depends on whether ModulePullChecker reports its item as pullable.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class NewsEditorRecItem(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int {
        // A pullable item gets the pull layout id, and any other item gets the plain editor
        // recommendation layout id.
        val pull = ModulePullChecker.isPullable(item)
        return if (pull) NewsListResourceIds.editorRecPullItem else NewsListResourceIds.editorRecItem
    }

    override fun getMaxCount(): Int {
        return 28
    }
}
