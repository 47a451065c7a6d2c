/*
 * Binds the channel recommendation card, which asks whether the item's title should be shown
 * first, and wires card, close and confirm clicks. Each click handler wraps its work between
 * EventCollector.onViewClickedBefore and onViewClicked. Close and confirm act only when the
 * holder's itemLogic is a ChannelListView, and both pass the item to onItemShare. Close also
 * passes the item's "parent_channel" extra to ChannelRecommendHelper.blockParentChannel. Confirm
 * instead publishes a LabelPairEvent of the "parent_channel" and "channel" extras on RxBus.
 */
package com.tencent.news.channel.cell

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.channel.channel.ChannelRecommendHelper
import com.tencent.news.data.ItemClassifier
import com.tencent.news.event.LabelPairEvent
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.R
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ChannelRecommendCellViewHolder(view: View) : BaseNewsViewHolder<ChannelRecommendItem>(view) {

    /**
     * Views are looked up on first access and then cached for the holder's life.
     */
    val confirmBtn by lazy { view.findViewById<View>(R.id.iv_like) }

    val titleView by lazy { view.findViewById<TextView>(R.id.text_title) }

    val closeBtn by lazy { view.findViewById<IconFontView>(R.id.dismiss) }

    override fun onBindContent(listItem: ListItemHolder?) {
        updateView(listItem as ChannelRecommendItem?)
    }

    fun updateView(item: ChannelRecommendItem?) {
        // Set before the null check, so even a card bound without an item still reports clicks.
        itemView.setOnClickListener {
            onCardClicked(it)
        }
        if (item == null) return
        // Reads as: show "<title>" first?
        titleView.text = "优先展示“" + item.item.title + "”吗？"
        // Listeners are reattached on every bind so they capture the item currently bound to this
        // reused holder.
        closeBtn.setOnClickListener {
            onCloseClick(this, item, it)
        }
        confirmBtn.setOnClickListener {
            onConfirmClick(this, item, it)
        }
        closeBtn.reportExposure("em_close")
        confirmBtn.reportExposure("em_confirm")
    }

    companion object {
        private fun onCardClicked(it: View?) {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }

        private fun onCloseClick(holder: ChannelRecommendCellViewHolder, item: ChannelRecommendItem, it: View?) {
            EventCollector.getInstance().onViewClickedBefore(it)
            (holder.itemLogic as? ChannelListView)?.let { listView ->
                ChannelRecommendHelper.blockParentChannel(ItemClassifier.getExtraDataOrDefault(item.item, "parent_channel", ""))
                listView.onItemShare(item.item, listView.recyclerView)
            }
            EventCollector.getInstance().onViewClicked(it)
        }

        private fun onConfirmClick(holder: ChannelRecommendCellViewHolder, item: ChannelRecommendItem, it: View?) {
            EventCollector.getInstance().onViewClickedBefore(it)
            (holder.itemLogic as? ChannelListView)?.let { listView ->
                val parentChannel = ItemClassifier.getExtraDataOrDefault(item.item, "parent_channel", "")
                val channel = ItemClassifier.getExtraDataOrDefault(item.item, "channel", "")
                listView.onItemShare(item.item, listView.recyclerView)
                // Published after onItemShare; a missing extra sends "" for that half of the pair.
                RxBus.getDefault().publish(LabelPairEvent(parentChannel, channel))
            }
            EventCollector.getInstance().onViewClicked(it)
        }
    }
}
