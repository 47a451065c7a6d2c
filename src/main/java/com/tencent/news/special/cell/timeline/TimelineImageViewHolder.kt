/*
 * Timeline holder that adds a cover image: binding first runs the parent's node binding, then
 * loads the timeline item's picture into the background view at a 16:9 ratio.
 */
package com.tencent.news.special.cell.timeline

import android.view.View
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior

open class TimelineImageViewHolder(view: View?) : HotEventTimelineItemViewHolder(view) {
    @JvmField
    val imageView: RoundedAsyncImageView?

    init {
        imageView = view?.findViewById(ResIds.background)
    }

    private fun loadCoverImage(item: Item?, key: String?) {
        // The 16:9 ratio is set before the image is bound; a null image view skips the ratio call
        // but is still passed to the behavior.
        imageView?.setAspectRatio(16f / 9)
        getImageBehavior().bindImage(imageView, item, key)
    }

    private fun getImageBehavior(): ImageBindingBehavior<Item> {
        return createImageBehavior()
    }

    /**
     * A new PictureTitleBehavior is created on every load; no instance is cached.
     */
    private fun createImageBehavior(): ImageBindingBehavior<Item> {
        return PictureTitleBehavior()
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindTimelineNode(data as TimelineItemData?)
    }

    override fun bindTimelineNode(timeline: TimelineItemData?) {
        super.bindTimelineNode(timeline)
        // A null timeline still reaches the parent's binding before this return.
        timeline ?: return

        loadCoverImage(timeline.getTimeLine()?.item, dataKey)
    }
}
