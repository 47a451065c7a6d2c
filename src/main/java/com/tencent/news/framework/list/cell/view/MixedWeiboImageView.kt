/*
 * A frame layout that inflates its own layout and shows the item's guest head image twice, once in
 * a blurred image view and once in a rounded single image view. Child views are looked up lazily
 * on first use, after init has inflated them. Corner config and aspect ratio apply only to the
 * blurred image.
 */
package com.tencent.news.framework.list.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.news.framework.list.cell.CellConfig
import com.tencent.news.job.image.BlurAsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.news.list.R

/**
 * 微博混播头像视图，模糊背景图与单图都展示用户头像。
 */
class MixedWeiboImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val weiboBlurImage by lazy { findViewById<BlurAsyncImageView>(R.id.weibo_blur_image) }
    private val weiboSingleImage by lazy { findViewById<RoundedAsyncImageView>(R.id.weibo_single_image) }

    init {
        LayoutInflater.from(context).inflate(R.layout.mix_weibo_image_layout, this, true)
    }

    fun applyUIConfig(config: CellConfig?) {
        applyCorner(config, weiboBlurImage)
    }

    fun setData(item: Item?) {
        // Both images load the same URL at the small image size.
        val head_url = ItemHelper.Helper.getGuestInfo(item).head_url
        weiboBlurImage.setUrl(head_url, ImageType.SMALL_IMAGE, null)
        weiboSingleImage.setUrl(head_url, ImageType.SMALL_IMAGE, null)
    }

    fun setImageAspectRatio(aspectRatio: Float) {
        weiboBlurImage.setAspectRatio(aspectRatio)
    }
}
