/*
 * Wraps an article Item as a list entry with its own view type, a plain margin divider as its
 * secondary behavior and a maximum count of 28.
 */
package com.tencent.news.framework.list.model

import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item

class ArticleListItemModel(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int {
        return ListItemIdsD.articleListItem
    }

    override fun getSecondaryBehavior(): ListBehavior {
        // A new divider behavior is created on each call rather than being stored.
        return MarginDividerBehavior()
    }

    override fun getMaxCount(): Int {
        return 28
    }
}
