/*
 * Adjusts the base channel bar's layout after its views are built: centers the list vertically,
 * turns off overscroll, gives the root equal side margins and lets children draw outside their
 * parents' bounds.
 */
package com.tencent.news.hot.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.extension.dimenPixels
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils

class Read24HourChannelBar : ChannelBar {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
            super(context, attrs)

    override fun initView() {
        super.initView()
        ViewUtils.addRelativeRule(mListView, RelativeLayout.CENTER_VERTICAL, 0)
        ViewUtils.setOverScrollModeIfSupported(mListView, View.OVER_SCROLL_NEVER)
        (mRoot.layoutParams ?: FrameLayout.LayoutParams(-1, -2)).let {
            // same horizontal margin on both sides of the bar
            val margin = dimenPixels(ResourceIds.channelBarSideMargin)
            (it as FrameLayout.LayoutParams).leftMargin = margin
            // The root's existing params must be FrameLayout.LayoutParams or the cast throws; with
            // none, new ones of width -1 (match_parent) and height -2 (wrap_content) are made.
            it.rightMargin = margin
            mRoot.layoutParams = it
        }
        // Clipping is off on both the root and the list container.
        mRoot.clipChildren = false
        mListContainer.clipChildren = false
    }
}
