/*
 * Adapts a PullHeadView to the RefreshWidget contract for a full-screen tab header. setAlpha and
 * setLooping first re-align the header's top margin through the optional layout limit, then set
 * its height. setAlpha truncates its float and uses it as a pixel height. setLooping snaps to the
 * default update height and hands off to refreshHeader, which either starts the header's update
 * and, if asked, calls the single registered listener, or collapses the header without animation.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.view.ViewGroup
import com.tencent.news.kkvideo.shortvideo.widget.RefreshWidget
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit
import com.tencent.news.ui.view.PullHeadView
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils

class FullScreenHeaderView(headView: PullHeadView,var layoutLimit: LayoutLimit?) : RefreshWidget{
    private var refreshListener: (() -> Unit)? = null

    private lateinit var headView: PullHeadView

    init {
        this.headView = headView
    }

    override fun registerRefreshListener(listener: (() -> Unit)?) {
            refreshListener = listener
    }

    override fun reset() {
        refreshHeader(true)
    }

    override fun setLooping(callListener: Boolean) {
        adjustMarginTop()
        headView.setHeaderHeight(PullHeadView.DEFAULT_UPDATE_HEIGHT_PX)
        headView.moveToUpdateHeight()
        refreshHeader(callListener)
    }

    override fun setAlpha(alpha: Float) {
        adjustMarginTop()
        headView.setHeaderHeight(alpha.toInt())
    }

    override fun hide(animate: Boolean) {
        headView.reset(0, animate)
    }

    // Keeps the header below the status bar plus the height reported by the layout limit.
    private fun adjustMarginTop() {
        layoutLimit?.addHeightCallback {
            val marginTop = ScreenUtils.getStatusBarHeight(headView.context) + it
            // Only reapplies the margin when it differs from the current top margin, treating
            // missing margin params as 0.
            if (marginTop != ((headView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) {
                ViewUtils.setMarginsByFlags(headView, 256, marginTop)
            }
        }
    }

    private fun refreshHeader(callListener: Boolean) {
        if (headView.isUpdateNeeded) {
            headView.startUpdate()
            if (callListener) {
                refreshListener?.invoke()
            }
        } else {
            headView.reset(0, false)
        }
    }

}
