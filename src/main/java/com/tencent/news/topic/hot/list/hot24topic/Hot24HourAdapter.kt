/*
 * RecyclerView adapter that shows a list of TopicItem rows; each row is bound by
 * Hot24HourInnerCellViewHolder together with one shared source string. setData replaces the whole
 * list and redraws every row. setUiConfig swaps the config that is read during each bind.
 */
package com.tencent.news.topic.hot.list.hot24topic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.topic.view.DefaultTopicUiConfig
import com.tencent.news.topic.view.TopicUiConfig
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class Hot24HourAdapter : RecyclerView.Adapter<Hot24HourInnerCellViewHolder>() {

    private var source: String
    private var items: ArrayList<TopicItem>
    private var uiConfig: TopicUiConfig

    /**
     * Starts with an empty list and a default config, so getItemCount returns 0 until setData
     * runs.
     */
    init {
        uiConfig = DefaultTopicUiConfig()
        source = ""
        items = ArrayList()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Hot24HourInnerCellViewHolder, position: Int) {
        holder.bind(items[position], source)
        SkinHelper.setViewBackgroundRes(holder.redDot, uiConfig.getSpanCount())
        // getItemId is not overridden, so the reporting collector receives RecyclerView.NO_ID for
        // every row.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Hot24HourInnerCellViewHolder {
        return Hot24HourInnerCellViewHolder(
            LayoutInflater.from(parent.context).inflate(NewsListResourceIds.hot_24_hour_item_island, parent, false)
        )
    }




    fun setData(items: List<TopicItem>, source: String) {
        this.source = source
        // Clears and refills the adapter's own list, so later changes to the caller's list do not
        // reach the adapter.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setUiConfig(uiConfig: TopicUiConfig) {
        // There is no notify call here, so the new config applies only to rows bound after this
        // point.
        this.uiConfig = uiConfig
    }
}
