/*
 * Panel callbacks with empty default bodies, so implementers override only the state-change or
 * drag event they need.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout.PanelState

interface PanelStateListener {
    
    fun onPanelStateChanged(isVideoPage: Boolean, previous: PanelState, newState: PanelState) { }

    fun onPanelDragged(isVideoPage: Boolean) { }
}
