/*
 * Builds a vertical-image cell from a blurred background image with a single rounded image laid
 * over it, both inflated from one layout. applyUIConfig takes corner settings from a CellConfig
 * for the blur image and the mask layer. setData loads the item's cover URL into the blurred
 * background. It then lets a shared PictureTitleBehavior load the foreground image.
 */
package com.tencent.news.framework.list.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.framework.list.cell.CellConfig
import com.tencent.news.job.image.BlurAsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.R
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.widget.nb.view.RoundedRelativeLayout

/**
 * 竖图：模糊背景图上叠加单张图片
 */
class MixedVerticalImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One behavior instance is created on first use and reused for every setData call on this
     * view.
     */
    private val imageBehavior by lazy { PictureTitleBehavior() }
    val verticalBlurImage: BlurAsyncImageView by lazy { findViewById<BlurAsyncImageView>(R.id.vertical_blur_image) }
    val verticalSingleImage: RoundedAsyncImageView by lazy { findViewById<RoundedAsyncImageView>(R.id.vertical_single_image) }
    val maskView: RoundedRelativeLayout by lazy { findViewById<RoundedRelativeLayout>(com.tencent.news.res.R.id.mask_view) }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.mixed_vertical_image, this, true)
    }

    fun applyUIConfig(cellConfig: CellConfig?) {
        // A null config leaves the current corners and mask radius unchanged.
        cellConfig ?: return
        // corner
        applyCorner(cellConfig, verticalBlurImage)
        // mask_view
        val maskViewRadius = cellConfig.cornerConfig.cornerRadiusRes.getDimenFloat()
        maskView.setCornerRadius(maskViewRadius)
    }

    fun setData(item: Item?, channelId: String?) {
        // The background is always loaded as a small image, because it is shown blurred behind the
        // foreground image.
        verticalBlurImage.setUrl(ListItemUtils.getCoverImageUrl(item), ImageType.SMALL_IMAGE, null)

        imageBehavior.loadItemImage(verticalSingleImage, item, channelId)
    }

    /**
     * 设置图片宽高比
     */
    fun setImageAspectRatio(ratio: Float) {
        // Only the blurred background receives the ratio; the overlaid single image is not resized
        // here.
        verticalBlurImage.setAspectRatio(ratio)
    }
}
