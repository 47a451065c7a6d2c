/*
 * Shows FMChannelItem rows in a RecyclerView. updateItems replaces the backing list and redraws
 * every row, and onBindViewHolder fills in the cover, title, description and a play-state icon. A
 * tap on a row passes the item and its index to itemClickListener.
 */
package com.tencent.news.likeradio.recommendplayer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.likeradio.channel.FMChannelItem
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.res.IconFontRes

class RecommendPlayerAdapter : RecyclerView.Adapter<RecommendPlayerViewHolder>() {
    val items: ArrayList<FMChannelItem> = ArrayList()

    var itemClickListener: ((FMChannelItem, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendPlayerViewHolder =
        RecommendPlayerViewHolder(NewsTabLayoutRes.newsLayoutN14.inflateFromGroup(parent, false))

    override fun onBindViewHolder(holder: RecommendPlayerViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // The index is the one given at bind time, and the item is read from items when the
            // tap happens.
            itemClickListener?.invoke(items[position], position)
        }
        val item = items[position]

        holder.coverImage.setUrl(AsyncImageView.LoadParams.LoadParamsBuilder()
            .setUrl(item.coverUrl)
            .build())
        holder.titleText.text = item.tagName
        holder.descText.text = item.desc
        // The glyph depends only on currentPlaying, so a row's icon changes on screen only after
        // the row is bound again, for example through updateItems.
        holder.playingIcon.text = holder.itemView.context.resources.getString(
            if (item.currentPlaying) {
                IconFontRes.icon_radio_column_channel_tag_focus
            } else {
                IconFontRes.icon_news_detail_share_wx_friend
            }
        )
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(items: List<FMChannelItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
