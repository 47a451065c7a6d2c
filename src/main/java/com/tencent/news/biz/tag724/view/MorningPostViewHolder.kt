/*
 * Binds a MorningPostItem by passing its Item and this holder's dataKey to the item view. The view
 * is filled only when it is a Tag724MorningPostView; any other view is left untouched.
 */
package com.tencent.news.biz.tag724.view

import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class MorningPostViewHolder(view: View) : BaseNewsViewHolder<MorningPostItem>(view) {
    override fun onBindContent(listItemHolder: ListItemHolder) {
        bindItem(listItemHolder as MorningPostItem)
    }

    fun bindItem(morningPostItem: MorningPostItem) {
        (itemView as? Tag724MorningPostView)?.setData(morningPostItem.item, dataKey)
    }
}
