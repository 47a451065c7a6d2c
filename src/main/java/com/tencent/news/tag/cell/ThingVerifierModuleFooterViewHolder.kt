/*
 * Binds the verifier module footer: only the footer view gets a click handler, and its exposure is
 * reported as an element with module params. A tap passes through onFooterClick, which opens the
 * text publishing page for the item's topic when publishing is allowed.
 */
package com.tencent.news.tag.cell

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.PublishForbidGuard
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ThingVerifierModuleFooterViewHolder(view: View?) : BaseNewsViewHolder<NewsListItem>(view) {
    private val footerView: Lazy<View?> = lazy {
        view?.findViewById(TagViewIds.thingVerifierFooterView)
    }

    override fun onBindContent(holder: ListItemHolder?) {
        bindItem(holder as NewsListItem?)
    }

    fun getFooterView() = footerView.value

    fun bindItem(listItem: NewsListItem?) {
        if (listItem == null || listItem.item == null) return

        val item = listItem.item

        // Clears any row listener left from an earlier bind, so a tap on the row outside the
        // footer does nothing.
        itemView.setOnClickListener(null)

        getFooterView()?.let { targetView ->
            targetView.setOnClickListener { v: View ->
                onFooterClick(targetView, item, listItem, v)
            }
            // Reported on every bind, keyed to the footer view, with the item's module params as
            // virtual parent.
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(targetView, "em_ask_chazheng")
                .setVirtualParent(ListItemUtils2.getItemModuleParams(item))
                .putParams(item.getAutoReportData())
                .report()
        }
    }

    companion object {
        /**
         * Static for Java callers. The click is always bracketed by the two EventCollector calls,
         * even when the publish guard blocks navigation. The page gets the item's topic, the item
         * itself and the holder's title as channel.
         */
        @JvmStatic
        fun onFooterClick(footerView: View, item: Item, holder: NewsListItem, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            if (PublishForbidGuard.checkPublishAllowed()) {
                RouterFacade.requestFromString(footerView.context, "/topic/pubweibo/text")
                    .withSerializable("key_item", TextPicWeibo(item.getTopic()))
                    .withInt("PUBLISH_TYPE", 0)
                    .withParcelable("com.tencent.news.write", item)
                    .withString("com.tencent.news.write.channel", holder.title)
                    .withInt("KEY_WEIBO_SOURCE", 0)
                    .withBoolean("KEY_HIDE_BOTTOM", true)
                    .withBoolean("KEY_HIDE_ATTACH_FRAGMENT", true)
                    .navigation()
            }
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
