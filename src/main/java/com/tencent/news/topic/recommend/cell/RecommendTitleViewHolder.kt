/*
 * A list view holder that shows an item's title. It looks up its title TextView once when built,
 * and each bind passes the holder's item through onBindContent into bindData, which copies the
 * title into the view. Every step first asks PatchRedirectCenter and hands the call to a returned
 * redirector instead.
 */
package com.tencent.news.topic.recommend.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds

class RecommendTitleViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    lateinit var titleView: TextView

    init {
        val redirector = PatchRedirectCenter.getRedirector(5862, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        } else {
            titleView = view.findViewById<TextView>(ResIds.c3)
        }
    }

    override fun onBindContent(item: ListItemHolder?) {
        val redirector = PatchRedirectCenter.getRedirector(5862, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, item)
        } else {
            // The cast expects the bound item to be a RecommendBehaviorCell or null; any other
            // item type throws ClassCastException.
            bindData(item as RecommendBehaviorCell?)
        }
    }

    fun bindData(cell: RecommendBehaviorCell?) {
        val redirector = PatchRedirectCenter.getRedirector(5862, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, cell)
        } else {
            // A null cell or a null item leaves the text null, which shows as empty.
            titleView.text = cell?.item?.title
        }
    }
}
