/*
 * Adapter with a single view type that inflates the simple card layout and binds each item into a
 * LongVideoCardViewHolder, with no click handling. Each bind first sets the holder's index type
 * from channelId and then calls setData with the item and the inherited channel, so the label
 * config is set before the title is built.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.video.VideoResIds
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

/**
 * 无需处理卡片点击的简单Adapter
 */
class LongVideoSimpleAdapter constructor(context: Context?, channel: String) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, false) {

    init {
        // Hands the constructor channel to the base adapter's setChannel.
        setChannel(channel)
    }

    private var channelId: String? =null

    override fun getTrueItemViewType(position: Int): Int {
        return VideoResIds.longVideoSimpleCard
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCard(holder as LongVideoCardViewHolder, position)
    }

    override fun onCreateMyViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCard(group, viewType)
    }

    fun bindCard(holder: LongVideoCardViewHolder, position: Int) {
        holder.setIndexType(channelId)
        holder.setData(getItemData(position), channel)
    }

    fun createCard(group: ViewGroup, viewType: Int): LongVideoCardViewHolder {
        return LongVideoCardViewHolder(LayoutInflater.from(group.context).inflate(viewType, group, false))
    }
}
