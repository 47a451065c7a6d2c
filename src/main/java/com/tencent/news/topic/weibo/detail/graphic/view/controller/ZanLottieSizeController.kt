/*
 * A like controller whose width and text position are measured from its parent containers rather
 * than taken as fixed values.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller

import android.content.Context
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 适配的宽度需要借助于父容器来实现，详情页适配更适用于此 {@link GraphicWeiboZanController}
 *
 */
class ZanLottieSizeController : GraphicWeiboZanController {
    constructor(parent: ViewGroup, context: Context, lottieView: LottieAnimationView) : super(parent, context, lottieView)

    /**
     * Runs only while itemWidth is unset. A positive layout width wins; otherwise like_item_width
     * is used, so a wrap_content width of -2 falls back to it.
     */
    override fun initWidth() {
        if (itemWidth == 0) {
            val width = likeContainer!!.layoutParams.width
            itemWidth = if (width > 0) width else DimenUtils.getDimensionPixelSize(ResourceIds.like_item_width)
        }
    }

    /**
     * Adds parent's offset within the Lottie's parent, the container's offset within parent and
     * the text's left offset, then shifts the sum left by dp_40.
     */
    override fun calcTextX(text: String?): Float {
        val localX = ViewUtils.getOffsetX(parent, getParentGroup())
        val offset = ViewUtils.getOffsetX(likeContainer, parent)
        val tmp = localX + offset + calcLeftOffset(text)

        return tmp - DimenUtils.getDimension(ResourceIds.dp_40)
    }

    fun getParentGroup(): ViewGroup {
        return lottieView?.parent as ViewGroup
    }
}
