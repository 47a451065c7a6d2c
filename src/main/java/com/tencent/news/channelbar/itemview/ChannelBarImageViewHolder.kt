/*
 * Item holder that shows a channel either as red-dot text or as an image, which is chosen per item
 * by whether description is non-blank. The text view receives the bar, data, selection and slide
 * progress alongside the base class. The image is loaded from description together with
 * displayName and sized from the bar config. Selection decides which of the two is visible.
 */
package com.tencent.news.channelbar.itemview

import android.view.View
import com.tencent.news.channelbar.ChannelBarHost
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class ChannelBarImageViewHolder(view: View) : ChannelBarBaseViewHolder(view) {
    companion object {
        fun isImageItem(data: ChannelItem): Boolean = !data.description.isNullOrBlank()
    }

    private val redDotTextView: ChannelBarRedDotTextView = view.findViewById(ResIds.channelBarTextId)
    private val imageView: AsyncImageView = view.findViewById(ResIds.image)

    override fun bindHandler(bar: ChannelBarHost?) {
        super.bindHandler(bar)
        redDotTextView.setChannelBarHandler(bar)
        config = bar?.getChannelBarConfig()
    }

    override fun bindData(data: ChannelItem) {
        super.bindData(data)

        redDotTextView.setData(data)
        SkinUtil.loadImageWithDefault(imageView, data.description, data.displayName, 0)
        // Config values fall back to 0 when bindHandler has not yet supplied a config.
        ViewUtils.setMarginsValues(
            imageView,
            config?.itemWidth ?: 0,
            config?.itemHeight ?: 0,
            config?.paddingEnd ?: 0,
            DimenUtils.getPixelSize(ResourceIds.channelImageMargin)
        )
    }

    override fun setSelectedState(selected: Boolean) {
        super.setSelectedState(selected)
        redDotTextView.setItemSelected(selected)

        // The image replaces the text only while selected and when both description and
        // displayName are non-blank; every other case shows the text and removes the image.
        if (!data?.description.isNullOrBlank() && !data?.displayName.isNullOrBlank()) {
            if (selected) {
                // INVISIBLE rather than GONE keeps the text's layout space, so the item keeps its
                // width while the image is shown.
                redDotTextView.visibility = View.INVISIBLE
                imageView.visibility = View.VISIBLE
            } else {
                redDotTextView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
            }
        } else {
            redDotTextView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
        }
    }

    override fun slideBy(fromLeft: Boolean, progress: Float) {
        super.slideBy(fromLeft, progress)
        redDotTextView.slideBy(fromLeft, progress)
    }
}
