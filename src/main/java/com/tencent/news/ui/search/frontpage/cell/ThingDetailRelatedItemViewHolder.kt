/*
 * View holder for the related-item cell. It finds the ThingDetailRelatedItemView inside itemView
 * lazily by SearchBizIds.thingDetailRelatedItemView. When the list framework calls onBindContent,
 * the holder model is cast to NewsListItem and handed, together with dataKey, to the view's
 * onBindData. Each member first checks PatchRedirectCenter under id 7306 and defers to a
 * redirector when one exists.
 */
package com.tencent.news.ui.search.frontpage.cell

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.search.biz.SearchBizIds

class ThingDetailRelatedItemViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    val cellViewDelegate: Lazy<ThingDetailRelatedItemView> = lazy {
        itemView.findViewById<ThingDetailRelatedItemView>(
            SearchBizIds.thingDetailRelatedItemView
        )
    }

    val cellView: ThingDetailRelatedItemView
        get() {
            val redirector = PatchRedirectCenter.getRedirector(7306, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as ThingDetailRelatedItemView
            }
            return cellViewDelegate.value
        }

    init {
        val redirector = PatchRedirectCenter.getRedirector(7306, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, view)
        }
    }

    fun bindItem(item: NewsListItem) {
        val redirector = PatchRedirectCenter.getRedirector(7306, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(), this, item
            )
        } else {
            // dataKey is not declared in this class; the view passes it on to its title and image
            // binding.
            cellView.onBindData(item, dataKey)
        }
    }

    override fun onBindContent(item: ListItemHolder) {
        val redirector = PatchRedirectCenter.getRedirector(7306, 4.toShort())
        if (redirector != null) {
            redirector.redirect(
                4.toShort(), this, item
            )
        } else {
            // The cast throws ClassCastException if this holder is bound to a model that is not a
            // NewsListItem.
            bindItem(item as NewsListItem)
        }
    }
}
