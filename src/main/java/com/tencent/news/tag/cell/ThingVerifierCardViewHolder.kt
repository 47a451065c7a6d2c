/*
 * Binds an item to the verifier card view inside the row and forwards the card's visibility
 * changes to the host's divider provider as item clicks.
 */
package com.tencent.news.tag.cell

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.tag.biz.thing.view.AbsThingVerifierCardView
import com.tencent.news.tag.biz.thing.view.VisibilityListener
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.ListItemHost

class ThingVerifierCardViewHolder(itemView: View?): BaseNewsViewHolder<NewsListItem>(itemView) {
    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
    }
    override fun onBindContent(holder: ListItemHolder?) {
        bindCard(holder as NewsListItem?)
    }

    /**
     * Stops on a null holder or item, and skips the card view if it is absent. The card view is
     * looked up on each bind. The listener is set before bindData and keeps the position captured
     * here, while the host is resolved from itemLogic only when the callback runs.
     */
    fun bindCard(listItem: NewsListItem?) {
        listItem ?: return

        val item = listItem.item ?: return

        val pos = listItem.position

        val absView = itemView.findViewById<AbsThingVerifierCardView>(TagViewIds.thingVerifierCardView)

        absView?.setOperatorHandler(object : VisibilityListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                val host = itemLogic as? ListItemHost
                host?.dividerProvider?.onItemClick(itemView, item, "", pos, isVisible)
            }
        })
        absView?.bindData(item, dataKey, pos)
    }

}
