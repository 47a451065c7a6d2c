/*
 * Turns the sliding panel's state changes into two callbacks: one when the panel leaves COLLAPSED
 * for another visible state, and one whenever it reaches EXPANDED. The constructor stores both
 * lambdas, and onStateChanged reads them on each change the panel layout reports. Each member
 * first asks the patch redirector for its slot; when one is found, it takes over and the local
 * logic is skipped.
 */
package com.tencent.news.kkvideo.shortvideov2.controller

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout

class PanelCollapseCallback(
    leaveCollapsedAction: () -> Unit,
    expandedAction: () -> Unit
) : SlidingUpPanelLayout.e() {
    /**
     * Assigned only in the init fallback, so when a constructor redirector is present these are
     * set only if that redirector sets them.
     */
    lateinit var leaveCollapsedAction: () -> Unit
    lateinit var expandedAction: () -> Unit

    init {
        val redirector = PatchRedirectCenter.getRedirector(2632, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, leaveCollapsedAction, expandedAction)
        } else {
            this.leaveCollapsedAction = leaveCollapsedAction
            this.expandedAction = expandedAction
        }
    }

    override fun onStateChanged(
        panel: View?,
        previousState: SlidingUpPanelLayout.PanelState?,
        newState: SlidingUpPanelLayout.PanelState?
    ) {
        PatchRedirectCenter.getRedirector(2632, 2.toShort())?.let {
            it.redirect(2.toShort(), this, panel, previousState, newState)
            return
        }

        //上一步状态是COLLAPSED，且新状态既不是HIDDEN也不是COLLAPSED，则调用leaveCollapsedAction
        if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED &&
            newState != SlidingUpPanelLayout.PanelState.HIDDEN &&
            newState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            // COLLAPSED to EXPANDED runs this callback and then expandedAction; COLLAPSED to
            // HIDDEN runs neither.
            leaveCollapsedAction.invoke()
        }

        //切换到Expanded状态，调用expandedAction
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            // Fires on any arrival at EXPANDED, whatever the previous state was.
            expandedAction.invoke()
        }
    }
}
