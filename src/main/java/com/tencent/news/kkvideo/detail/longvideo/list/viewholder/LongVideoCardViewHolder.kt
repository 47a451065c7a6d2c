/*
 * Binds one long-video card: the cover image through an image binding behavior, a title built by
 * the label config from the item's description, an always-visible mask, and a bottom-left label
 * taken from the item's first label. The constructor looks up every child view, applies the label
 * font and scales the cover sizes once, so the holder is ready before any bind. Callers set the
 * index type on the shared label config before calling setData, which then binds all four parts in
 * one pass.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.findChildView
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.detail.longvideo.config.VideoLabelConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.ImageVisibilityBehavior
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleWidth

class LongVideoCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Per-holder label config; setIndexType writes into it, and setData uses it as the receiver of
     * buildIndexText.
     */
    private val labelConfig = VideoLabelConfig()
    lateinit var imageBehavior: ImageBindingBehavior<Item>
    lateinit var coverImage: AsyncImageView
    lateinit var maskView: View
    lateinit var titleText: TextView
    lateinit var labelView: TextView

    init {
        coverImage = findChildView(ResIds.coverImage, view)
        titleText = findChildView(ResIds.cardTitle, view)
        labelView = findChildView(ResIds.leftBottomLabel, view)
        maskView = findChildView(ResIds.coverMask, view)
        imageBehavior = ImageVisibilityBehavior()
        labelView.applyTextFont()
        applySkin()
    }

    fun setData(item: Item?, channelId: String?) {
        imageBehavior.bindImage(coverImage, item, channelId)
        // A null item sets the title to an empty string, so a recycled card does not keep the
        // previous item's text.
        ViewUtils.setTextValue(titleText, item?.let {
            with(labelConfig) { it.buildIndexText(ListItemUtils.getDescContent(item)) }
        } ?: "")
        ViewUtils.setVisibleOrGone(maskView, true)
        bindLabel(item)
    }

    fun setIndexType(channelId: String?) {
        labelConfig.indexType = channelId
    }

    fun bindLabel(item: Item?) {
        if (item == null) {
            ViewUtils.setVisibleOrGone(labelView, false)
        } else {
            // Only the first entry is shown; a null or empty labelList yields null and hides the
            // label.
            val leftBottomLabel: ListItemLeftBottomLabel? = item.labelList?.getOrNull(0)
            if (leftBottomLabel == null) {
                ViewUtils.setVisibleOrGone(labelView, false)
            } else {
                ViewUtils.setVisibleOrGone(labelView, true)
                labelView.text = leftBottomLabel.word
                SkinHelper.setTextColors(labelView, leftBottomLabel.textDayColorInt, leftBottomLabel.textNightColorInt)
            }
        }
    }

    fun applySkin() {
        findChildView<View>(ResIds.coverContainer, itemView).scaleWidth(ResourceIds.coverContainerSize)
        coverImage.scaleWidth(ResourceIds.coverImageSize)
    }
}
