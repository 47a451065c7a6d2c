package com.tencent.news.kkvideo.shortvideov2.transition

/**
 * 页面过渡的统一监听器，所有回调默认为空实现。
 */
interface PageTransitionListener {
    /**
     * 面板开始离开展开态或折叠态时调用。
     *
     * @param isExpand true 表示从折叠态开始移动，false 表示从展开态开始移动。
     */
    fun onExpandChanged(isExpand: Boolean) {}

    /**
     * 由 [PageTransition.updateCardState] 转发的状态更新。
     *
     * @param isExpand 外部传入的状态。
     */
    fun onStateChanged(isExpand: Boolean) {}

    /**
     * 面板滑动过程中的进度回调。
     *
     * @param offset 滑动进度。
     */
    fun onSlide(offset: Float) {}

    /**
     * 面板停在折叠态或展开态时调用。
     *
     * @param isVisible true 表示停在折叠态，false 表示停在展开态。
     */
    fun onVisibilityChanged(isVisible: Boolean) {}
}
