/*
 * Customizes the base channel bar layout: initView runs the parent setup first, since it reads
 * mListView, mRoot and mListContainer and then adjusts them. It centers the list vertically, fixes
 * the bar height with equal side margins, and turns off child clipping on the root and list
 * container.
 */
package com.tencent.news.focus.myfocuscp.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.R
import com.tencent.news.utils.view.ViewUtils

/**
 * 我关注-频道栏
 */
class MyFocusCpChannelBar @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChannelBar(context, attrs) {
    override fun initView() {
        super.initView()
        ViewUtils.addRelativeRule(mListView, RelativeLayout.CENTER_VERTICAL, 0)
        val barHeight = context.resources.getDimensionPixelSize(R.dimen.D110)
        // Reuses the root's existing layout params or creates MATCH_PARENT ones, then casts them
        // to FrameLayout.LayoutParams, so the root's params must be of that type.
        val params = (mRoot.layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            barHeight
        )) as FrameLayout.LayoutParams
        params.height = barHeight
        params.leftMargin = R.dimen.D285.getDimenPixels()
        params.rightMargin = R.dimen.D285.getDimenPixels()
        mRoot.layoutParams = params
        // Clipping is off on both levels, so a child drawn beyond its bounds, such as a scaled-up
        // avatar, stays visible.
        mRoot.clipChildren = false
        mListContainer.clipChildren = false
    }
}
