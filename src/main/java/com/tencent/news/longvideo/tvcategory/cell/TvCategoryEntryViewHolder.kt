/*
 * Renders an entry row for TV category browsing. The row holds a horizontal strip of keyword tags
 * and a separate entry view, and both open the category page through launchTvCategory.
 * setCategoryData copies the bound model's custom_tags into the inner adapter and refreshes the
 * whole strip. The adapter then binds each keyword's name, exposure report and click handler. The
 * row itself does not take clicks. Each click handler runs the launch between the event
 * collector's before and after callbacks.
 */
package com.tencent.news.longvideo.tvcategory.cell

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.longvideo.tvcategory.root.launchTvCategory
import com.tencent.news.model.pojo.Keywords
import com.tencent.news.res.ResIds
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TvCategoryEntryViewHolder(itemView: View) : BaseViewHolder<ListItemHolder>(itemView) {

    private val recyclerView: RecyclerView = itemView.findViewById(ResIds.recyclerView)
    private val entryView: View = itemView.findViewById(VideoResourceIds.categoryEntry)
    private val iconView: IconFontView = itemView.findViewById(ResIds.iconFont)

    private val adapter = ListAdapter()

    override fun allowClick(): Boolean = false

    inner class KeywordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ResIds.nameText)
    }

    override fun onBindContent(item: ListItemHolder?) {
        // Casts to TvCategoryPlaceholderModel, so any other non-null model type throws here.
        this.setCategoryData(item as TvCategoryPlaceholderModel?)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCategoryData(item: TvCategoryPlaceholderModel?) {
        // A null model, item or tag list shows an empty strip.
        val data = item?.item?.custom_tags ?: emptyList()

        adapter.setData(data)
        // A full refresh is used because setData replaces the whole list.
        adapter.notifyDataSetChanged()
    }

    init {
        // 配置
        iconView.isClickable = false
        recyclerView.layoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.adapter = adapter

        // 打开剧集分类页面
        entryView.reportViewClick("em_sort_longvideo")
        entryView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // The entry view opens the category page with an empty tag id, whereas a keyword tap
            // passes that keyword's tagid.
            launchTvCategory(context, "", dataKey, "40004")
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var keywords = mutableListOf<Keywords>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(VideoResIds.itemTvCategoryEntry, parent, false)
            return KeywordViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            this.bindKeyword(holder as KeywordViewHolder, position)
        }

        override fun getItemCount(): Int = keywords.size

        fun setData(data: List<Keywords>) {
            // Copies the keywords into the adapter's own list, so later changes to the model's
            // list are not shown until the next bind.
            keywords.clear()
            keywords.addAll(data)
        }

        fun bindKeyword(holder: KeywordViewHolder, position: Int) {
            // An out-of-range position leaves the holder untouched, but the bind is still reported
            // below.
            keywords.getOrNull(position)?.let { item ->
                holder.nameView.text = item.tagname

                // 曝光
                holder.itemView.reportExposureOnce("em_sort_menu", true) {
                    // The tag name is sent as the sort_menu_id parameter of the exposure event.
                    it.putParam("sort_menu_id", item.tagname)
                }

                // 点击
                holder.itemView.setOnClickListener {
                    EventCollector.getInstance().onViewClickedBefore(it)
                    launchTvCategory(
                        context,
                        item.tagid,
                        dataKey,
                        "40004",
                    )
                    EventCollector.getInstance().onViewClicked(it)
                }

            }
            // getItemId is not overridden here, so the id passed along is RecyclerView.NO_ID.
            EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
        }
    }
}
