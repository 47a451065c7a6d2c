/*
 * A view group with one mask child that fades in as the page scrolls and is pulled in front of
 * every other child, so it covers the content rather than backing it. The mask takes skin
 * attribute attrGroup13 until the controller sets day/night colors.
 */
package com.tencent.news.hippy.framework.view.psc

import android.content.Context
import android.view.View
import com.tencent.news.hippy.framework.view.QNViewGroup
import com.tencent.news.hippy.framework.view.matchSizeAndLayout
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

class PSCTopView(context: Context) : QNViewGroup(context), ScrollPercentListener {
    private val maskView: View

    init {
        maskView = View(context)
        SkinHelper.setViewBackgroundRes(maskView, AttrRes2.attrGroup13)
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
        tryMeasureMaskView()
        // Runs on every scroll callback because children added later by Hippy would otherwise draw
        // over the mask.
        maskView.bringToFront()
        // Opacity follows scroll percent, e.g. 1.0 hides whatever sits underneath.
        maskView.alpha = percent
    }

    fun setMaskColor(dayColor: Int, nightColor: Int) {
        SkinHelper.setViewBackgroundColors(maskView, dayColor, nightColor)
    }
}
