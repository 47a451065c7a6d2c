/*
 * Shows one ChupinItem as an image and a title and opens its Item on click. onBindContent casts
 * the list holder and delegates to bindData. bindData stores the Item in a field that the click
 * listener reads when it fires.
 */
package com.tencent.news.chupin.adapter

import android.view.View
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.ImageVisibilityBehavior
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ChupinItemViewHolder constructor(itemView: View) :
    BaseNewsViewHolder<ChupinItem>(itemView) {

    var image: AsyncImageView
    var title: TextView
    var behavior: ImageBindingBehavior<Item>
    /**
     * Stored rather than captured, so a click always routes the Item from the most recent bind.
     */
    var item: Item? = null

    init {
        image = itemView.findViewById(ResIds.image)
        title = itemView.findViewById(ResIds.title)
        behavior = ImageVisibilityBehavior()
    }

    override fun onBindContent(rawData: ListItemHolder?) {
        // A null or non-ChupinItem rawData makes this cast throw, so bindData never gets null from
        // here.
        bindData(rawData as ChupinItem)
    }

    fun bindData(data: ChupinItem?) {
        item = data?.getItem()
        // With a null item, the image and title keep the values from the holder's previous
        // binding.
        if (item!=null){
            behavior.bindImage(image, item, data?.getTitle())
            title.text = ListItemUtils.getDescContent(item)?: ""
        }
        // The listener is installed even when item is null, and then null is passed to
        // requestForItem.
        itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            RouterFacade.requestForItem(context, item).navigate()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

}
