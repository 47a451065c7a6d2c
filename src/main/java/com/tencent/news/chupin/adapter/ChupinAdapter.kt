/*
 * Backs a news card list in which every position uses one card layout. RecyclerView creation goes
 * through onCreateMyViewHolder to buildViewHolder, which inflates that layout into a
 * ChupinViewHolder. Binding goes through onBindTrueViewHolder to bindItem, which looks up the item
 * and channel and hands them to the holder. The holder then wires the click routing, the image and
 * the title.
 */
package com.tencent.news.chupin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.chupin.ChupinLayouts
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.ImageVisibilityBehavior
import com.tencent.news.widget.nb.adapter.NewsCardAdapter
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ChupinAdapter(context: Context) : NewsCardAdapter(context) {


    /**
     * The position is ignored, so the layout id passed to buildViewHolder is always
     * ChupinLayouts.cardItem.
     */
    override fun getTrueItemViewType(position: Int): Int {
        return ChupinLayouts.cardItem
    }

    override fun buildViewHolder(parent: ViewGroup?, layoutId: Int): BaseCardViewHolder {
        return ChupinViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
    }

    override fun bindItem(h: BaseCardViewHolder, position: Int) {
        // Positions without data are skipped, and the holder keeps whatever it showed from its
        // last binding.
        val data = getItemData(position)?: return
        h.bindItemData(data, mChannel,position,getSpanWidth())
    }

    override fun onCreateMyViewHolder(parent: ViewGroup?, layoutId: Int): RecyclerView.ViewHolder? {
        return buildViewHolder(parent, layoutId)
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder is created by buildViewHolder; a holder of another
        // type would throw ClassCastException here.
        bindItem(holder as BaseCardViewHolder, position)
    }

    class ChupinViewHolder constructor(itemView: View) :
        BaseCardViewHolder(itemView) {

        var image: AsyncImageView
        var title: TextView
        var behavior: ImageBindingBehavior<Item>

        init {
            image = itemView.findViewById(ResIds.image)
            title = itemView.findViewById(ResIds.title)
            behavior = ImageVisibilityBehavior()
        }

        override fun bindItemData(item: Item?, channel: String?, position: Int, spanWidth: Int) {
            // The listener is replaced on each bind, so a recycled holder routes with the item and
            // channel of its latest binding.
            itemView.setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                RouterFacade.requestForItemChannel(itemView.context, item, channel).navigate()
                EventCollector.getInstance().onViewClicked(it)
            }
            behavior.bindImage(image, item, channel)
            // When there is no description, the title is cleared to an empty string rather than
            // keeping the recycled text.
            title.text = ListItemUtils.getDescContent(item)?: ""
        }

    }


}
