/*
 * Binds one download row. Its five text views are looked up once when the holder is built. Each
 * bind fills the title, progress and status from a DownloadItem and wires three click targets to
 * three separate listeners. Each click handler calls its listener between EventCollector's
 * before-click and after-click hooks, so the reporting wraps the app's own handling.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.DownloadItem
import com.tencent.news.model.pojo.video.isTencentVideoVipContent
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class DownloadItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The as casts fail when the holder is built if a found view is not a TextView.
     */
    internal val titleView = findChildView(VideoResourceIds.downloadItemTitle, itemView) as TextView
    internal val progressView = findChildView(VideoResourceIds.downloadItemProgress, itemView) as TextView
    internal val statusView = findChildView(VideoResourceIds.downloadItemStatus, itemView) as TextView
    internal val firstActionView = findChildView(VideoResourceIds.downloadItemFirstAction, itemView) as TextView
    internal val secondActionView = findChildView(VideoResourceIds.downloadItemSecondAction, itemView) as TextView

    fun bind(
        item: DownloadItem,
        position: Int,
        itemClickListener: DownloadItemClickListener,
        firstActionListener: DownloadItemClickListener,
        secondActionListener: DownloadItemClickListener
    ) {
        // Example: vid v, cid c and definition shd give the title "v - c - shd - VIP" when
        // payStatus counts as VIP content, and "v - c - shd" otherwise.
        val vipTag = if (item.payStatus.isTencentVideoVipContent()) " - VIP" else ""
        titleView.text = "${item.vid} - ${item.cid} - ${item.definition}$vipTag"

        progressView.text = item.progress

        statusView.text = item.status

        // Handlers are replaced on every bind, so a recycled holder reports its current item and
        // position. The position is captured at bind time and is not updated if rows move without
        // a rebind.
        itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            itemClickListener.onItemClick(item, position)
            EventCollector.getInstance().onViewClicked(it)
        }

        firstActionView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            firstActionListener.onItemClick(item, position)
            EventCollector.getInstance().onViewClicked(it)
        }

        secondActionView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            secondActionListener.onItemClick(item, position)
            EventCollector.getInstance().onViewClicked(it)
        }
    }
}
