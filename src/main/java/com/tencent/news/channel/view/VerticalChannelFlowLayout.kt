/*
 * Lays out channel items as a flow of views built by ChannelItemViewFactory. bindData wraps each
 * ChannelItem in a ChannelItemData that captures the current scene and click listener. setScene
 * and the listener must therefore be set before bindData to take effect. setActive walks the child
 * views, highlights those whose channel key is in the given list and numbers them by their
 * position in it. It also keeps a copy of that list in selectedchannels.
 */
package com.tencent.news.channel.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.tnflowlayout.TNFlowLayout

class VerticalChannelFlowLayout @JvmOverloads constructor(
    context: Context?,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : TNFlowLayout(context, set, defStyle) {
    /**
     * This value is copied into each ChannelItemData when the data is converted. Setting a new
     * listener later does not reach items that were already bound.
     */
    private var onChannelViewClickedListener: ChannelItemClickListener? = null

    private var channel: String? = null
    private var channelModelList: MutableList<ChannelItem>? = null
    var scene = 0
    var selectedchannels: MutableList<String> = ArrayList()

    init {
        register(ChannelItemViewFactory())
    }

    private fun convert(
        channelModelList: MutableList<ChannelItem>,
        scene: Int,
        channel: String?
    ): MutableList<ChannelItemData> {
        // The output holds one data item per channel, in the same order; an empty input gives an
        // empty list.
        val channelItemModels: MutableList<ChannelItemData> = ArrayList(channelModelList.size)
        for (channelItem in channelModelList) {
            channelItemModels.add(
                ChannelItemData(
                    channelItem,
                    scene,
                    channel,
                    this.onChannelViewClickedListener
                )
            )
        }
        return channelItemModels
    }

    fun bindData(channelModelList: MutableList<ChannelItem>, channel: String?) {
        this.channelModelList = channelModelList
        this.channel = channel
        setData(convert(channelModelList, this.scene, this.channel))
    }

    fun setActive(list: MutableList<String>) {
        // For example, with list ["a","b"], the child whose key is "b" is highlighted with title
        // "2", and every other child is un-highlighted with an empty title.
        val childCount = getChildCount()
        for (i in 0..<childCount) {
            val viewHolder = getViewHolderFromAddedView(i)
            // A child whose holder is not an AbsChannelItemView, or whose data is not a
            // ChannelItem, is skipped and left unchanged.
            val absItem = if (viewHolder is AbsChannelItemView) viewHolder else null
            if (absItem != null) {
                val channelItem = if (absItem.item != null) absItem.item!!.data else null
                if (channelItem is ChannelItem) {
                    // If a key appears twice in the list, indexOf gives its first position, so the
                    // number shown comes from the first entry.
                    val index = list.indexOf((channelItem).getChannelKey())
                    if (index >= 0) {
                        absItem.setHighlighted(true)
                        absItem.setTitle((index + 1).toString())
                    } else {
                        absItem.setHighlighted(false)
                        absItem.setTitle("")
                    }
                }
            }
        }
        // The list is copied after the views are updated, so selectedchannels mirrors the latest
        // call.
        selectedchannels.clear()
        selectedchannels.addAll(list)
    }

    fun setOnChannelViewClickedListener(listener: ChannelItemClickListener) {
        this.onChannelViewClickedListener = listener
    }
}
