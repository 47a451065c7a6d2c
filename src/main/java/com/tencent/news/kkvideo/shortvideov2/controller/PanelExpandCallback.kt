/*
 * Turns the sliding panel's state changes into two callbacks: one when the panel leaves EXPANDED
 * for another visible state, and one whenever it reaches COLLAPSED. The constructor stores both
 * lambdas, and onStateChanged reads them on each change the panel layout reports. Each member
 * first asks the patch redirector for its slot; when one is found, it takes over and the local
 * logic is skipped.
 */
package com.tencent.news.kkvideo.shortvideov2.controller

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout

class PanelExpandCallback(
    leaveExpandedAction: () -> Unit,
    collapsedAction: () -> Unit
) : SlidingUpPanelLayout.e() {
    /**
     * Assigned only in the init fallback, so when a constructor redirector is present these are
     * set only if that redirector sets them.
     */
    lateinit var leaveExpandedAction: () -> Unit
    lateinit var collapsedAction: () -> Unit

    init {
        val redirector = PatchRedirectCenter.getRedirector(2630, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, leaveExpandedAction, collapsedAction)
        } else {
            this.leaveExpandedAction = leaveExpandedAction
            this.collapsedAction = collapsedAction
        }
    }

    override fun onStateChanged(
        panel: View?,
        previousState: SlidingUpPanelLayout.PanelState?,
        newState: SlidingUpPanelLayout.PanelState?
    ) {
        PatchRedirectCenter.getRedirector(2630, 2.toShort())?.let {
            it.redirect(2.toShort(), this, panel, previousState, newState)
            return
        }

        //上一步状态是EXPANDED，且新状态既不是HIDDEN也不是EXPANDED，则调用leaveExpandedAction
        if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED &&
            newState != SlidingUpPanelLayout.PanelState.HIDDEN &&
            newState != SlidingUpPanelLayout.PanelState.EXPANDED) {
            // EXPANDED to COLLAPSED runs this callback and then collapsedAction; EXPANDED to
            // HIDDEN runs neither.
            leaveExpandedAction.invoke()
        }

        //切换到折叠状态，调用collapsedAction
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            // Fires on any arrival at COLLAPSED, whatever the previous state was.
            collapsedAction.invoke()
        }
    }
}
