/*
 * A view group that owns one mask child and fades it in with scroll progress, keeping it behind
 * its siblings. The controller supplies the mask colors and the offset. PageScrollComponent's
 * TabOffsetConsumer reads that offset when it works out the content height.
 */
package com.tencent.news.hippy.framework.view.psc

import android.content.Context
import android.view.View
import com.tencent.news.hippy.framework.view.QNViewGroup
import com.tencent.news.hippy.framework.view.matchSizeAndLayout
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

/**
 * 详情页组件：Tab Bar
 *
 * 滚动时通过遮罩视图显示渐变背景
 */
class PSCTabBar(context: Context) : QNViewGroup(context), ScrollPercentListener {
    /**
     * Added first in init, so it sits at child index 0 beneath later Hippy children.
     */
    private val maskView: View

    /**
     * Pixel amount that TabOffsetConsumer subtracts from the content height; stays 0 until the
     * front end sets tabBarOffset.
     */
    var offset: Int = 0
        set(value) {
            field = value
        }

    init {
        maskView = View(context)
        SkinHelper.setViewBackgroundRes(maskView, AttrRes2.attrGroup4Sub16)
        addView(maskView)
    }

    /**
     * Calls matchSizeAndLayout only while the mask has no width or no height, so the work repeats
     * until the mask has a real size.
     */
    private fun tryMeasureMaskView() {
        if (maskView.width <= 0 || maskView.height <= 0) {
            matchSizeAndLayout(maskView)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        tryMeasureMaskView()
    }

    override fun onScrollPercentChange(position: Int, percent: Float) {
        this.tryMeasureMaskView()
        // Negative elevation draws the mask beneath the other children, giving a background rather
        // than a cover.
        maskView.translationZ = -1F
        // Scroll percent maps straight to opacity, e.g. 0.5 leaves the mask half visible.
        maskView.alpha = percent
    }

    fun setMaskColor(dayColor: Int, nightColor: Int) {
        SkinHelper.setViewBackgroundColors(maskView, dayColor, nightColor)
    }
}
