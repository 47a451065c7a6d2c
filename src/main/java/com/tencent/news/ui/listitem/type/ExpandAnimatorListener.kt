/*
 * Settles the two title rows once the controller's title-swap animation stops. At start the
 * entering row is made visible. On end or cancel the entering row is pinned at zero offset, and
 * the exiting row is parked at the D61 offset and hidden. Only a normal end re-runs PageReport
 * over the controller's root view.
 */
package com.tencent.news.ui.listitem.type

import android.animation.Animator
import android.view.View
import com.tencent.news.autoreport.PageReport
import com.tencent.news.extension.getDimenFloat

/**
 * 动画监听
 */
class ExpandAnimatorListener(
    private val firstView: View,
    private val secondView: View,
    private val controller: ToolsItemExpandTitleController,
    private val cancelFirstView: View,
    private val cancelSecondView: View,
    private val startView: View
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    /**
     * The exited row is parked at D61 because animateTitleSwap starts an entering row from that
     * same offset on the next swap.
     */
    override fun onAnimationEnd(animator: Animator) {
        firstView.translationY = 0F
        secondView.translationY = getDimenFloat(com.tencent.news.res.R.dimen.D61)

        val visibility = secondView.visibility
        if (visibility != View.GONE) {
            secondView.visibility = View.GONE
        }

        PageReport.traversePage(controller.rootView)
    }

    override fun onAnimationCancel(animator: Animator) {
        cancelFirstView.translationY = 0F
        cancelSecondView.translationY = getDimenFloat(com.tencent.news.res.R.dimen.D61)

        val visibility = cancelSecondView.visibility
        if (visibility != View.GONE) {
            cancelSecondView.visibility = View.GONE
        }
    }

    override fun onAnimationStart(animator: Animator) {
        val visibility = startView.visibility
        if (visibility != View.VISIBLE) {
            startView.visibility = View.VISIBLE
        }
    }
}
