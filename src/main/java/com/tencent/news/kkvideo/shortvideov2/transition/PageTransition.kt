/*
 * Turns a sliding panel's callbacks into calls on up to six optional listeners. Slide offsets go
 * to the progress handlers, leaving a resting state starts a transition, and settling in one ends
 * it. animateIn and animateOut only store callbacks, and the next state changes run them.
 * canAnimate reports whether the panel is currently between its resting states.
 */
package com.tencent.news.kkvideo.shortvideov2.transition

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.kkvideo.shortvideo.widget.VideoTransition
import com.tencent.news.mainpage.tab.video.VideoStateListener
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout.PanelState

/**
 * 根据滑动面板的状态，向各监听器分发滑动进度与展开/折叠状态。
 *
 * @property topListener 顶部组件监听器。
 * @property bottomListener 底部组件监听器。
 * @property middleListener 中部组件监听器。
 * @property lowerListener 下部组件监听器。
 * @property videoTabListener 视频 Tab 的状态监听器。
 * @property cardListener 卡片的状态监听器。
 */
class PageTransition(
    context: Context?,
    private var topListener: PageTransitionListener?,
    private var bottomListener: PageTransitionListener? = null,
    private var middleListener: PageTransitionListener? = null,
    private var lowerListener: PageTransitionListener? = null,
    private var videoTabListener: VideoStateListener? = null,
    private var cardListener: PageTransitionListener? = null,
) : SlidingUpPanelLayout.PanelSlideListener,VideoTransition {

    /**
     * showEndCallback runs in expandPanel and hideEndCallback runs in collapsePanel. Each is
     * cleared after it runs, so a stored callback fires at most once per animateIn or animateOut
     * call.
     */
    private var showEndCallback: (() -> Unit)? = null
    private var hideEndCallback: (() -> Unit)? = null

    /**
     * 当前是否处于过渡动画内。
     */
    private var inTransition = false

    /**
     * 响应面板位移，实时同步折叠进度。
     */
    override fun onPanelSlide(panel: View?, slideOffset: Float) {
        applySlideOffset(slideOffset)
    }

    /**
     * 响应面板切换，展开或折叠后更新视图显隐状态。
     */
    override fun onPanelStateChanged(
        panel: View?,
        previousState: PanelState?,
        newState: PanelState?,
    ) {
        // EXPANDED to DRAGGING starts a transition with false, and COLLAPSED to DRAGGING starts
        // one with true. A move into HIDDEN, or into the same state, starts nothing. A direct
        // EXPANDED to COLLAPSED change runs expandPanel(false) here and then collapsePanel(true)
        // below, so the show callback fires before the hide callback.
        if (previousState == PanelState.EXPANDED && newState != PanelState.HIDDEN && newState != PanelState.EXPANDED) {
            expandPanel(false)
        }
        if (previousState == PanelState.COLLAPSED && newState != PanelState.HIDDEN && newState != PanelState.COLLAPSED) {
            expandPanel(true)
        }
        if (newState == PanelState.COLLAPSED) {
            collapsePanel(true)
        }
        if (newState == PanelState.EXPANDED) {
            collapsePanel(false)
        }
    }

    /**
     * 入场动画回调，保存过渡开始与结束时要执行的回调。
     *
     * @param view 承载视频容器。
     * @param bottomView 底部内容容器。
     * @param showToMaxEvent 过渡开始时的回调。
     * @param showToCardEvent 过渡结束时的回调。
     */
    override fun animateIn(view: View, bottomView: ViewGroup?, showToMaxEvent: () -> Unit, showToCardEvent: () -> Unit) {
        // Only stores the callbacks: showToMaxEvent runs when the panel next leaves a resting
        // state, and showToCardEvent runs when it next settles. A second call before then replaces
        // both.
        showEndCallback = showToMaxEvent
        hideEndCallback = showToCardEvent
    }


    /**
     * 过渡动画是否正在进行中。
     */
    override fun canAnimate(): Boolean = inTransition
    /**
     * 最大化 -> 卡片。
     */
    override fun animateOut(view: View, bottomView: ViewGroup?, showToMaxEvent: () -> Unit, showToCardEvent: () -> Unit) {
        showEndCallback = showToMaxEvent
        hideEndCallback = showToCardEvent
    }

    /**
     * 直接同步面板状态：折叠时进度为 0，展开时进度为 1。
     */
    fun syncPanelState(collapsed: Boolean) {
        // Jumps straight to the end offset without changing inTransition or running the stored
        // callbacks. Only the top, lower and video tab listeners hear the resting state; the
        // middle and card listeners get nothing.
        if (collapsed) {
            applySlideOffset(0.0F)
        } else {
            applySlideOffset(1.0F)
        }
        topListener?.onVisibilityChanged(collapsed)
        lowerListener?.onVisibilityChanged(collapsed)
        videoTabListener?.onMuteChanged(collapsed)
    }

    /**
     * 面板开始离开展开/折叠态时同步多个视图的状态。
     */
    private fun expandPanel(animated: Boolean) {
        // Set before any listener runs, so a listener that checks canAnimate during this call
        // already sees true.
        inTransition = true
        topListener?.onExpandChanged(animated)
        cardListener?.onExpandChanged(animated)
        middleListener?.onExpandChanged(animated)
        lowerListener?.onExpandChanged(animated)
        videoTabListener?.onPlayStateChanged(animated)
        showEndCallback?.invoke()
        showEndCallback = null
    }

    /**
     * 面板停在展开/折叠态时同步视图显示与动画结束回调。
     */
    private fun collapsePanel(animated: Boolean) {
        inTransition = false
        topListener?.onVisibilityChanged(animated)
        cardListener?.onVisibilityChanged(animated)
        middleListener?.onVisibilityChanged(animated)
        lowerListener?.onVisibilityChanged(animated)
        videoTabListener?.onMuteChanged(animated)
        hideEndCallback?.invoke()
        hideEndCallback = null
    }

    /**
     * 响应外部请求更新卡片态，与内部动画状态无关。
     */
    fun updateCardState(isExpand: Boolean) {
        cardListener?.onStateChanged(isExpand)
    }

    /**
     * 向外广播滑动进度，让多个 UI 元素一起渐变。
     */
    private fun applySlideOffset(slideOffset: Float) {
        topListener?.onSlide(slideOffset)
        bottomListener?.onSlide(slideOffset)
        lowerListener?.onSlide(slideOffset)
        videoTabListener?.onProgressChanged(slideOffset)
    }

}
