/*
 * Feeds a horizontal list of recently read tags. setData stores the tag list along with the parent
 * item and channel. Each bind fills in an icon and a name, then converts the tag into an Item that
 * is used both for exposure reporting and for routing on click. setData keeps the list reference
 * it is given, and the caller must call notifyDataSetChanged afterwards for the rows to redraw.
 */
package com.tencent.news.tag.cell.recenttag

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

internal class RecentTagAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The parent cell's item; its module parameters are attached to every converted tag Item.
     */
    private var currentItem: Item? = null
    private var channelId: String? = null
    var tagItems: ArrayList<TagInfoItem> = arrayListOf()

    override fun getItemCount(): Int {
        return tagItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = holder as RecentTagViewHolder2
        bindTagItem(tag, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTagViewHolder(parent, viewType)
    }

    /**
     * A fresh Item is built on every bind, so the report params and the click target come from the
     * same object. Its id and title come from tagId and tagName, while the visible label uses
     * name.
     */
    private fun convertToItem(item: TagInfoItem): Item {
        val result = Item()
        result.setId(item.tagId)
        result.title = item.tagName
        result.articletype = "123"
        result.tagInfoItem = item
        ListItemUtils2.attachModuleParams(result, currentItem)
        return result
    }

    private fun bindTagItem(holder: RecentTagViewHolder2, position: Int) {
        val tagInfoItem = tagItems[position]
        holder.getImage().setUrl(tagInfoItem.tag_icon_url, ImageType.LARGE_IMAGE, AttrRes2.image_placeholder)
        holder.getTitle().text = tagInfoItem.name

        val item: Item = convertToItem(tagInfoItem)
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(holder.itemView, "em_item_article").putParams(item.getAutoReportData())
            .setEnableExposure(true).report()
        // The listener is replaced on every bind, so a recycled holder routes to the tag at its
        // current position, opened in the stored channelId.
        holder.itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            RouterFacade.requestForItemChannel(context, item, channelId).start()
            EventCollector.getInstance().onViewClicked(it)
        }
        // Tells the collector which position and id this holder was just bound to.
        EventCollector.getInstance()
            .onRecyclerBindViewHolder(holder, position, this.getItemId(position))
    }

    private fun createTagViewHolder(parent: ViewGroup, viewType: Int): RecentTagViewHolder2 {
        return RecentTagViewHolder2(LayoutInflater.from(context).inflate(TagLayoutIds.recent_tag_item, parent, false))
    }

    fun setData(list: ArrayList<TagInfoItem>, item: Item, channelId: String) {
        this.tagItems = list
        this.currentItem = item
        this.channelId = channelId
    }
}
