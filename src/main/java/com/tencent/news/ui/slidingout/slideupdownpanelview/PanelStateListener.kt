package com.tencent.news.ui.slidingout.slideupdownpanelview

/**
 * Notified of every panel state change, before the controller runs its own collapse handling.
 */
interface PanelStateListener {
    /**
     * 弹窗状态监听器
     *
     * @param oldState 之前的状态
     * @param newState 现在的状态
     */
    fun onPanelStateChanged(oldState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState)
}
