/*
 * Shows one followed tag. The constructor looks up the icon, title, description and time views
 * once. Binding fills them from the item's TagInfoItem and sets a click listener that routes to
 * the item's channel. The bound item is kept in currentItem so the click handler, which lives in
 * the companion object, can read it later.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDrawables
import com.tencent.news.tag.module.TagViewIds

class FollowTagViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    var currentItem: Item? = null
    lateinit var icon: RoundedAsyncImageView
    lateinit var title: TextView
    lateinit var description: TextView
    lateinit var timeText: TextView

    /**
     * The layout must contain all four ids, and the lateinit fields are set here before any bind
     * can touch them.
     */
    init {
        icon = view.findViewById(TagViewIds.tagIcon)
        title = view.findViewById(TagViewIds.tagTitle)
        description = view.findViewById(TagViewIds.tagDescription)
        timeText = view.findViewById(TagViewIds.tagTime)
    }

    override fun onBindContent(data: ListItemHolder?) { // 布局数据填充
        bindTagInfo(data as FollowTagBehaviorModel?)
    }

    fun bindTagInfo(model: FollowTagBehaviorModel?) {
        val item = model?.item ?: return
        this.currentItem = item
        // When tag info is missing, currentItem is already updated, but the views and click
        // listener keep whatever an earlier bind set.
        var tagInfoItem: TagInfoItem? = item.getTagInfoItem() ?: return

        tagInfoItem?.let {
            icon.setUrl(it.tag_icon_url, ImageType.LARGE_IMAGE, ResDrawables.imagePlaceholder)
            title.text = it.name
            description.text = it.description
            timeText.text = it.timeDesc
        }

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onItemClicked(this@FollowTagViewHolder, p0)
            }
        })
    }

    companion object {
        private fun onItemClicked(holder: FollowTagViewHolder, view: View?) {
            // The route is built from the holder's context and dataKey together with the item
            // saved at bind time.
            RouterFacade.requestForItemChannel(holder.context, holder.currentItem, holder.dataKey).navigate()
        }
    }
}
