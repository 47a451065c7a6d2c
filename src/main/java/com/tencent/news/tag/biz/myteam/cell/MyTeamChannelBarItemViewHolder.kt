/*
 * Shows one channel bar tab as an image whose scale and background follow selection. A selected
 * tab sits at 1.3x with the selected frame, and an unselected one at 1.0x with the plain channel
 * background. During swipes, slideBy interpolates the scale. setImageScale switches the highlight
 * whenever the scale crosses 1.15, so the highlighted flag and the background stay in step with
 * the size shown.
 */
package com.tencent.news.tag.biz.myteam.cell

import android.view.View
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class MyTeamChannelBarItemViewHolder(view: View) : ChannelBarBaseViewHolder(view){

    /**
     * Keeping the Lazy apart from the delegate means the image view is looked up only on first
     * access.
     */
    private val imageChannelLazy: Lazy<AsyncImageView> = lazy { view.findViewById(R.id.image_channel) }
    private val imageChannel: AsyncImageView by imageChannelLazy

    /**
     * 当前已被选中并处于高亮状态
     */
    private var highlighted = false

    override fun reportItemExpose(channelBarModel: ChannelItem) {
        itemView.reportExposureOnce("em_item_article", true) { builder ->
            builder.setDynamicParams { mapOf("tag_id" to channelBarModel.channelKey) }
        }
    }

    override fun bindData(channelBarModel: ChannelItem) {
        super.bindData(channelBarModel)

        SkinHelper.loadImageWithDefault(imageChannel, channelBarModel.description, channelBarModel.displayName, 0)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // The margins are set again on every scroll. They use the config itemWidth and paddingEnd,
        // falling back to 0 when there is no config, and the f32 dimension fills the other two
        // slots.
        ViewUtils.setMarginsValues(
            imageChannel, this.config?.itemWidth ?: 0, DimenUtils.getDimenPxInt(
                R.dimen.f32
            ), this.config?.paddingEnd ?: 0, DimenUtils.getDimenPxInt(
                R.dimen.f32
            )
        )
    }

    override fun setSelectedState(selected: Boolean) {
        super.setSelectedState(selected)
        if (selected) {
            setImageScale(1.3f)
            setHighlighted(true)
        } else {
            setImageScale(1.0f)
            setHighlighted(false)
        }
    }

    override fun slideBy(selected: Boolean, offset: Float) {
        super.slideBy(selected, offset)
        if (selected) {
            // Offset 0 gives 1.0 and offset 1 gives 1.3. At offset 0.5 the scale is 1.15, which
            // already counts as highlighted. The unselected branch mirrors this, so at offset 0.5
            // both tabs are at 1.15.
            setImageScale(1.0f + 0.3f * offset)
        } else {
            setImageScale(1.0f + 0.3f * (1 - offset))
        }
    }

    private fun setImageScale(scale: Float) {
        // Checking the flag first means the background is swapped only when the scale crosses
        // 1.15, not on every slide frame.
        if (scale >= 1.15f && !highlighted) {
            setHighlighted(true)
        }
        if (scale < 1.15f && highlighted) {
            setHighlighted(false)
        }
        imageChannel.scaleX = scale
        imageChannel.scaleY = scale
    }

    private fun setHighlighted(isHighlight: Boolean) {
        if (isHighlight) {
            highlighted = true
            SkinHelper.setViewBackgroundRes(imageChannel, R.drawable.res_drawable_frame_mask_selected)
        } else {
            highlighted = false
            SkinHelper.setViewBackgroundRes(imageChannel, R.drawable.res_drawable_svg_0072__channel_bg)
        }
    }
}
