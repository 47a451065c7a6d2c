/*
 * Binds a LikeRadioCompactItem row by putting its wrapped item's title into a single TextView;
 * onBindContent casts the list item and hands it to bindTitle.
 */
package com.tencent.news.likeradio

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds

class RadioListTitleViewHolder(view: View) : BaseNewsViewHolder<LikeRadioCompactItem>(view) {

    /**
     * Looked up by ResIds.title inside the item view on first access, then reused on every later
     * bind.
     */
    private val title: TextView by lazy { findChildView<TextView>(ResIds.title, view) }

    override fun onBindContent(e: ListItemHolder) {
        // Assumes every item bound here is a LikeRadioCompactItem; any other type throws
        // ClassCastException.
        bindTitle(e as LikeRadioCompactItem)
    }

    fun getTitleView(): TextView {
        return title
    }

    @SuppressLint("SetTextI18n")
    fun bindTitle(item: LikeRadioCompactItem) {
        getTitleView().text = item.item.title
    }
}
