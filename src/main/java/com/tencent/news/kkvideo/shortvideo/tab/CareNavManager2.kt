/*
 * Shows or hides a navigation view and turns a click or a rightward horizontal swipe on it into a
 * call of a stored callback. updateState stores the callback and sets shouldShow, and
 * setControlsVisible sets enabled. updateVisibility makes the view visible only while both are
 * true. The touch methods do nothing unless the view is visible. The class acts as its own
 * ControlBar through viewWrapper.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.view.View
import com.tencent.news.kkvideo.shortvideo.widget.ControlBar
import com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.video.log.VideoLog
import com.tencent.news.widget.verticalviewpager.VerticalViewPager
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 在关注 Tab下的导航
 */
class CareNavManager2(view: View): SeekableWidget, ControlBar {

    @JvmField
    var navView: View
    @JvmField
    var viewWrapper: ControlBar
    @JvmField
    var enabled = true
    @JvmField
    var visibilityCallback: (() -> Boolean)? = null

    /** 是否应该被显示 */
    @JvmField
    var shouldShow = false

    override val view: ControlBar
        get() = viewWrapper

    override fun updateState(item: Item?, callback: (() -> Boolean)?, noScroll: Boolean) {
        visibilityCallback = callback
        // Shown only when a callback is given, and then only for a non-null item or when noScroll
        // is set; a callback with a null item and noScroll false hides the view.
        shouldShow = callback != null && (item != null || noScroll)
        updateVisibility()
        navView.setOnClickListener(View.OnClickListener { v: View? ->
            EventCollector.getInstance().onViewClickedBefore(v)
            invokeCallback()
            EventCollector.getInstance().onViewClicked(v)
        })
    }

    override fun onInterceptTouch(pager: VerticalViewPager?, dx: Float, dy: Float): Boolean {
        val canHandle = isViewVisible
        VideoLog.w("CareNavManager", "motion, canHandle = $canHandle, dx = $dx")
        if (!canHandle) return false
        // Once the horizontal move passes 10 px and is at least as large as the vertical one, the
        // vertical pager is told to stop intercepting, so it does not take the gesture as a page
        // swipe.
        if(Math.abs(dx) > 10f && Math.abs(dx) >= Math.abs(dy)) pager?.requestDisallowInterceptTouchEvent(true)
        // Claims only mostly horizontal moves to the right: dx 30 with dy 12 returns true, while
        // dx -30 returns false.
        return Math.abs(dx) >= Math.abs(dy) && dx > 0
    }

    override fun onScroll(dx: Float, dy: Float): Boolean {
        val canHandle = isViewVisible
        VideoLog.w("CareNavManager", "motionFinish, canHandle = $canHandle, dx = $dx")
        if (!canHandle) return false
        // Completes only past a third of the usable width; with a width of 1080, dx 400 and dy 50
        // runs the callback and returns its result, while dx 300 returns false without calling it.
        return dx > ScreenUtils.getUsableWidth() / 3f && Math.abs(dx) >= Math.abs(dy) && invokeCallback()
    }

    override val isLoading: Boolean
        get() = isViewVisible

    val isViewVisible get() = navView.visibility == View.VISIBLE

    /**
     * Reading this property runs the callback each time, the same as a click does.
     */
    override val isPlaying: Boolean
        get() = invokeCallback()

    /**
     * Returns false when no callback is stored.
     */
    fun invokeCallback() = visibilityCallback?.invoke() ?: false

    override fun setControlsVisible(visible: Boolean) {
        enabled = visible
        updateVisibility()
    }

    override fun setProgressFraction(fraction: Float) {
        navView.alpha = fraction
    }

    fun updateVisibility() {
        if (shouldShow && enabled) {
            if (navView.visibility != View.VISIBLE) {
                navView.visibility = View.VISIBLE
            }
        } else {
            if (navView.visibility != View.GONE) {
                navView.visibility = View.GONE
            }
        }
    }

    /**
     * viewWrapper points at this instance, so the view property returns the manager itself.
     */
    init {
        this.navView = view
        viewWrapper = this
        enabled = true
    }
}
