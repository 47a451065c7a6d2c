/*
 * Wraps an image view that crops its picture to fill its bounds, hands it out as a plain View, and
 * loads URLs into it as large images; the cover-color callback is accepted but does nothing.
 */
package com.tencent.news.hippy.framework.view

import android.content.Context
import android.view.View
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnplayer.CoverColorListener

class CoverImageView(context: Context) : CoverColorListener {
    private val imageView: AsyncImageView
    private val context: Context

    init {
        this.context = context
        imageView = AsyncImageView(context)
        imageView.setActualScaleType(ScalingUtils.ScaleType.CENTER_CROP)
    }

    fun getView(): View {
        return imageView
    }

    fun setImageUrl(url: String?) {
        imageView.setUrl(url, ImageType.LARGE_IMAGE, null)
    }

    /**
     * Empty body, so dark-color changes reported through this listener leave the cover untouched.
     */
    override fun setCoverImageDarkColor(dark: Boolean, darkAlt: Boolean) {
    }
}
