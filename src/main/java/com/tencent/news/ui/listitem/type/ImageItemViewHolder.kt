/*
 * View holder for a news list row with a type icon and a title, whose click target depends on the
 * item's category. onBindContent casts the generic holder and hands it to bindItem, which
 * subclasses may override. bindItem stores the item id as insertContentId and delegates icon and
 * title to ItemViewUtils. It also installs a fresh root click listener on every bind.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class ImageItemViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    val rootView: View = view
    val tagIcon = view.findViewById<ImageView>(ResIds.tagIconId)
    val titleView = view.findViewById<TextView>(ResIds.titleViewId)

    override fun onBindContent(item: ListItemHolder?) {
        // A null holder passes through and is ignored by bindItem; a non-null holder of another
        // type throws ClassCastException.
        bindItem(item as NewsListItem?)
    }

    open fun bindItem(listItem: NewsListItem?) {
        if (listItem == null) return
        val item = listItem.getItem()

        item.getContextInfo().insertContentId = item.id
        ItemViewUtils.bindTypeIcon(tagIcon, item)
        ItemViewUtils.bindTitle(titleView, item)

        rootView.setOnClickListener { v -> onItemClick(item, this, v) }
    }

    companion object {
        private fun onItemClick(item: Item, holder: ImageItemViewHolder, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // Special cards route through the item itself, and hot-rank items open their scheme
            // string. Any other item only reports the click, without navigating.
            if (ItemClassifier.isSpecialCard(item)) {
                RouterFacade.requestForItem(holder.getContext(), item).start()
            } else if (ItemClassifier.isHotRankScene(item)) {
                RouterFacade.requestFromString(holder.getContext(), item.scheme).start()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
