/*
 * Draws a horizontal bar whose left and right segments share the width by weight according to two
 * counts. Each constructor skins both segments, gives them zero width and a fixed height, and adds
 * them left then right with a gap before the right one. setNum stores the raw counts and turns
 * them into weights, keeping a zero side at a small minimum.
 */
package com.tencent.news.ui.vote.lottievote

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.DimenUtils

class PkVoteProgressView : LinearLayout {

    /** 左侧数据  */
    var leftNum = 0

    /** 右侧数据  */
    var rightNum = 0

    /** 左侧进度条  */
    var leftView : View = View(context)

    /** 右侧进度条  */
    var rightView : View = View(context)

    /** 最小权重  */
    var minWeight = 5
        /**
         * Only this class can change it, and nothing shown does, so a zero side always gets weight
         * 5 out of 100.
         */
        private set

    constructor(context : Context) : super(context) {
        SkinHelper.setViewBackgroundRes(leftView, NewsListLayouts.LAYOUT_25)
        SkinHelper.setViewBackgroundRes(rightView, NewsListLayouts.LAYOUT_27)
        // Width 0 lets the LinearLayout share out all horizontal space by weight alone, so the
        // weights from setNum decide the split.
        val lp1 = LayoutParams(0, DimenUtils.getDimensionPixelSize(ResourceIds.resId109))
        val lp2 = LayoutParams(0, DimenUtils.getDimensionPixelSize(ResourceIds.resId109))
        addView(leftView, lp1)
        addView(rightView, lp2)
        (rightView.layoutParams as LayoutParams).leftMargin =
            DimenUtils.getDimensionPixelSize(ResourceIds.resId048)
    }

    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs) {
        SkinHelper.setViewBackgroundRes(leftView, NewsListLayouts.LAYOUT_25)
        SkinHelper.setViewBackgroundRes(rightView, NewsListLayouts.LAYOUT_27)
        val lp1 = LayoutParams(0, DimenUtils.getDimensionPixelSize(ResourceIds.resId109))
        val lp2 = LayoutParams(0, DimenUtils.getDimensionPixelSize(ResourceIds.resId109))
        addView(leftView, lp1)
        addView(rightView, lp2)
        (rightView.layoutParams as LayoutParams).leftMargin =
            DimenUtils.getDimensionPixelSize(ResourceIds.resId048)
    }

    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        SkinHelper.setViewBackgroundRes(leftView, NewsListLayouts.LAYOUT_25)
        SkinHelper.setViewBackgroundRes(rightView, NewsListLayouts.LAYOUT_27)
        val lp1 = LayoutParams(0, DimenUtils.getDimensionPixelSize(ResourceIds.resId109))
        val lp2 = LayoutParams(0, DimenUtils.getDimensionPixelSize(ResourceIds.resId109))
        addView(leftView, lp1)
        addView(rightView, lp2)
        (rightView.layoutParams as LayoutParams).leftMargin =
            DimenUtils.getDimensionPixelSize(ResourceIds.resId048)
    }

    /**
     * 设置左右显示的数据
     * @param leftNum  左侧数值
     * @param rightNum 右侧数值
     */
    fun setNum(leftNum : Int, rightNum : Int) {
        var leftNum = leftNum
        var rightNum = rightNum
        // The raw counts are stored before they are replaced by weights, so leftNum and rightNum
        // keep the caller's values.
        this.leftNum = leftNum
        this.rightNum = rightNum
        // Equal counts, including 0 and 0, give an even 1:1 split; unequal non-zero counts fall
        // through and are used as weights unchanged, e.g. 30 and 70 give 30:70.
        if (leftNum == rightNum) {
            leftNum = 1
            rightNum = 1
        } else if (leftNum == 0) {
            // E.g. setNum(0, 30) gives left weight 5 and right weight 95, so the empty side keeps
            // a sliver instead of vanishing.
            leftNum = minWeight
            rightNum = 100 - leftNum
        } else if (rightNum == 0) {
            // Mirror case: setNum(12, 0) gives left 95 and right 5.
            rightNum = minWeight
            leftNum = 100 - rightNum
        }
        (leftView.layoutParams as LayoutParams).weight = leftNum.toFloat()
        (rightView.layoutParams as LayoutParams).weight = rightNum.toFloat()
    }
}
