/*
 * Shows an item's title in the blank-question cell, looking up the text view lazily once per
 * holder.
 */
package com.tencent.news.tag.cell

import android.view.View
import android.widget.TextView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.tag.module.TagViewIds

class ThingVerifierBlankCellViewHolder(view: View?) : BaseNewsViewHolder<NewsListItem>(view) {
    private val verifierNoQuestionTv: Lazy<TextView?> = lazy {
        view?.findViewById(TagViewIds.verifierNoQuestionTv)
    }

    /**
     * The holder is cast directly, so it must be a NewsListItem or null.
     */
    override fun onBindContent(holder: ListItemHolder?) {
        bindItem(holder as NewsListItem?)
    }

    fun getQuestionTextView(): TextView? {
        return verifierNoQuestionTv.value
    }

    /**
     * Returns without touching the view when the holder or its item is null. A null title clears
     * the text.
     */
    fun bindItem(listItem: NewsListItem?) {
        if (listItem == null || listItem.item == null) return

        val questionView = getQuestionTextView()
        questionView?.let {
            it.text = listItem.item?.title
        }
    }
}
