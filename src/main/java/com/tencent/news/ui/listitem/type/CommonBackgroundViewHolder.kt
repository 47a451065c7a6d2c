/*
 * Binds an Item into a list row that shows a thumbnail, a title and a background image with
 * separate day and night URLs. The constructor looks up the three child views once and installs
 * the image-binding behavior. setData runs on each bind and reassigns both click listeners, so
 * they capture the current item and channel. A row tap reports the click to EventCollector around
 * a router jump, while a background tap only reports the click.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinViewUtils
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.ImageVisibilityBehavior
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 个性背景条目的ViewHolder
 * 注意兼容日夜间模式
 */
class CommonBackgroundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var thumbnailView: AsyncImageView   // 缩略图
    lateinit var titleView: TextView             // 标题
    lateinit var backgroundView: AsyncImageView  // 背景图
    lateinit var behavior: ImageBindingBehavior<Item>

    init {
        // The lookups run once per holder, so every lateinit field is set before any setData call.
        thumbnailView = ResIds.thumbnailImage.findChildView(itemView)
        titleView = ResIds.titleText.findChildView(itemView)
        backgroundView = ListResourceIds.backgroundImage.findChildView(itemView)
        behavior = ImageVisibilityBehavior()
    }

    fun setData(data: Item?, channel: String) {
        behavior.bindImage(thumbnailView, data, channel)

        // A null item clears the title.
        titleView.text = data?.title

        // 日间、夜间背景图
        SkinViewUtils.loadImageWithDefault(
                backgroundView,
                data?.commonBackground?.imgUrl ?: "",
                data?.commonBackground?.imgUrlNight ?: "",
                0)

        // The listeners are rebuilt on every bind, so a reused holder never jumps to the item it
        // showed before.
        itemView.setOnClickListener { onItemClick(this, data, channel, it) }
        // A clickable background consumes its own taps, so a tap there never reaches the row
        // listener and does not navigate.
        backgroundView.setOnClickListener { onBackgroundClick(it) }
    }

    companion object {
        private fun onItemClick(holder: CommonBackgroundViewHolder, item: Item?,
                                channel: String, view: View?) {
            // The before and after callbacks bracket the jump in this order.
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestForItemChannel(holder.itemView.context, item, channel).jump()
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun onBackgroundClick(view: View?) {
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
