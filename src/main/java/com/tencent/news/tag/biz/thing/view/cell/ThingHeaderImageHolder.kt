/*
 * Shows an item's first qqnews thumbnail at an aspect ratio taken from its common background. Over
 * it sits a top-to-bottom gradient mask tinted with a color that ImageBubbleLoader extracts from
 * the same image. The loader is built once per holder with a listener that only toggles and
 * repaints the mask, so each bind just starts a new load. A failed load or a missing thumbnail
 * hides the mask.
 */
package com.tencent.news.tag.biz.thing.view.cell

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.tag.view.ImageBubbleLoader
import com.tencent.news.tag.view.ImageResultListener
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ThingHeaderImageHolder(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView) {
    private val image by lazy { findChildView<AsyncImageView>(ResIds.imageId, itemView) }
    private val mask by lazy { findChildView<ImageView>(ResIds.maskId, itemView) }
    private val background = ImageBubbleLoader(object : ImageResultListener {
        override fun onError() {
            mask.visibility = View.GONE
        }
        override fun onImageReady(color: Int, bitmap: Bitmap) {
            mask.visibility = View.VISIBLE

            val maskDrawable = SkinGradientDrawable.DrawableBuilder()
                .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .fallbackFill(0, color)
                .build()
            mask.setImageDrawable(maskDrawable)
        }
    }, getContext3())

    override fun onBindContent(data: ListItemHolder?) {
        bindItem(data as ThingBehaviorCell)
    }

    /**
     * The ratio is width divided by height of the common background, so 1200x600 gives 2.0. A null
     * background or any side that is zero or less falls back to 1.7777778, which keeps the
     * division away from zero.
     */
    fun getAspectRatio(item: Item): Float {
        val background = item.getCommonBackground()
        if (background != null && background.width > 0 && background.height > 0) {
            return background.width * 1F / background.height
        }
        return 1.7777778F
    }

    fun bindItem(item: ThingBehaviorCell) {
        // getOrNull returns null when the list has no first element; setUrl still receives that
        // null, and the check below then hides the mask instead of loading.
        val headerImage = CollectionUtils.getOrNull(item.getItem().thumbnails_qqnews, 0)
        image.setAspectRatio(getAspectRatio(item.item))
        image.setUrl(headerImage, null)
        itemView.setOnClickListener { reportClick(it) }
        if (headerImage == null) {
            mask.visibility = View.GONE
        } else {
            background.loadImage(headerImage)
        }
    }

    private fun reportClick(view: View?) {
        EventCollector.getInstance().onViewClickedBefore(view)
        EventCollector.getInstance().onViewClicked(view)
    }
}
