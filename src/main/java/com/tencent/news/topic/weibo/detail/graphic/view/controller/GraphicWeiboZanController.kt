/*
 * Adapts the Lottie-based like controller for the graphic weibo detail page. It plays one fixed
 * animation loaded from a URL, turns highlighting off, returns a fixed skin style and forces the
 * count text visible after the views are found. It also works out the count label's X position by
 * centring its measured text inside itemWidth. The first width comes from the layout params, and
 * any positive measured width replaces it.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller

import android.content.Context
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.newsdetail.DetailDrawableIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 图文微博详情专用的点赞控制器
 */
open class GraphicWeiboZanController(
    container: ViewGroup,
    context: Context,
    lottieView: LottieAnimationView
) : NewsExtraSimpleLottieZanController(container, context, lottieView) {

    override fun showDefaultZanAnimation() {
        lottieView?.setAnimationFromUrl(LottieUrls.getProductionLottie20())
    }

    /**
     * Runs only while itemWidth is still 0. A non-positive layout width, such as MATCH_PARENT (-1)
     * or WRAP_CONTENT (-2), falls back to the default like-width dimension.
     */
    override fun initWidth() {
        if (itemWidth == 0) {
            var width = likeContainer!!.layoutParams.width
            if (width <= 0) {
                width = DimenUtils.getDimenPxInt(ResourceIds.likeDefaultWidth)
            }
            itemWidth = width
        }
    }

    override fun getZanSkinStyle(): Int = 33

    override fun shouldHighlight(): Boolean = false

    /**
     * Centres the text in the item, less the spacing, and clamps at 0. For example, itemWidth 100,
     * text 30 and spacing 10 give (100-30-10)/2 = 30. Text wider than the item gives 0 rather than
     * a negative start.
     */
    override fun calcLeftOffset(formatedText: String?): Float {
        val textWidth = countText!!.paint.measureText(formatedText)
        val start = (itemWidth - textWidth - DimenUtils.getDimenPx(ResourceIds.zanTextSpacing)) / 2
        return if (start < 0) 0F else start
    }

    /**
     * Turns the local offset into a position relative to parent by adding the container's X offset
     * and subtracting a fixed text offset.
     */
    override fun calcTextX(formatedText: String?): Float {
        return ViewUtils.getOffsetX(likeContainer, parent) + calcLeftOffset(formatedText) - DimenUtils.getDimenPx(ResourceIds.zanTextOffset)
    }

    override fun findViews() {
        super.findViews()
        ViewUtils.setVisibleOrGone(countText,true)
    }

    override fun onMeasured() {
        // A zero measured width keeps the width from initWidth. After measuring, the count label
        // is positioned again against the new width.
        if (likeContainer!!.measuredWidth > 0) {
            itemWidth = likeContainer!!.measuredWidth
        }
        updateCountX(formatCount(getZanCount()))
    }
}
