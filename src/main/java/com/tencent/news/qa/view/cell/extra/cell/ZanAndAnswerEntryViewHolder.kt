/*
 * Holder for zan-and-answer entry items: the skinned background is set once at construction, and
 * binding only marks the holder as not recyclable.
 */
package com.tencent.news.qa.view.cell.extra.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResDrawables
import com.tencent.news.skin.SkinHelper

class ZanAndAnswerEntryViewHolder(view: View): BaseNewsViewHolder<NewsListItem>(view) {
    init {
        SkinHelper.setViewBackgroundRes(view, ResDrawables.viewBackground)
    }

    override fun onBindContent(item: ListItemHolder) {
        // The cast throws ClassCastException if any other item type is bound here.
        disableRecycling(item as ZanAndAnswerEntryItem)
    }

    fun disableRecycling(item: ZanAndAnswerEntryItem) {
        setIsRecyclable(false)
    }
}
