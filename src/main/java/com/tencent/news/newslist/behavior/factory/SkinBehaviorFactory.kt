/*
 * Style factory under the key "skin" that returns a new SkinStyleBehavior for every item, ignoring
 * the item, which may be null.
 */
package com.tencent.news.newslist.behavior.factory

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.behavior.skin.SkinStyleBehavior
import com.tencent.news.newslist.behavior.style.ItemStyleBehavior

object SkinBehaviorFactory : ListItemStyleFactory() {
    override fun getKey(): String = "skin"

    override fun createStyle(item: NewsListItem?): ItemStyleBehavior<*> {
        return SkinStyleBehavior()
    }
}
