/*
 * Controls a short-video progress view. bindItem and onPlayProgress pass a wanted state to
 * applyVisibility: ads follow two switches, other items need a duration over 30 seconds or
 * playback past 30000. show can reveal an unwanted bar temporarily and fade it after 3 seconds
 * through FadeOutTask. keepVisible, shared by the task, its listener and applyVisibility, stops
 * progress updates from hiding the bar during that reveal.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import com.tencent.news.ads.webview.config.AdSwitchConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.gone
import com.tencent.news.extension.invisible
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.visible
import com.tencent.news.kkvideo.shortvideo.widget.VisibilityWidget
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.utils.text.StringUtil

/**
 * 短视频进度条隐藏策略
 */
internal class ShortVideoAutoHideController(private val view: View) : VisibilityWidget {
    private var item: Item? = null
    private var visibleRequested = true
    private var keepVisible = false
    private val hideTask = FadeOutTask()

    /**
     * 设置是否可见
     */
    override fun show(visible: Boolean, force: Boolean) {
        // Alpha is restored first because an interrupted fade may have left it partly transparent.
        view.alpha = 1f
        hideTask.cancel()
        // A wanted bar, or a forced call, stays visible with no timer; otherwise visible=true
        // means a temporary reveal.
        if (visibleRequested || force) {
            view.visible()
        } else if (!visible) {
            view.invisible()
        } else {
            view.visible()
            hideTask.showAndScheduleHide()
        }
    }

    override fun hide() {
        view.alpha = 1f
        view.gone()
        hideTask.cancel()
    }

    override fun release() {
        view.alpha = 1f
        view.invisible()
        hideTask.cancel()
    }

    /**
     * 绑定数据
     */
    fun bindItem(item: Item?) {
        this.item = item
        val isAdvert = item?.isAdvert.isTrue()
        val totalSec = StringUtil.parseClockToSeconds(item?.videoDuration)
        // 重置显示状态
        hideTask.cancel()
        val showFullProgress = !AdSwitchConfig.isEnableNewAnimStyle && AdSwitchConfig.isEnableShowProgressBar
        if (isAdvert) {
            // 广告: 由开关决定是否显示
            applyVisibility(showFullProgress, true)
        } else {
            // 不超过30秒不展示
            applyVisibility(totalSec > 30, true)
        }
    }

    /**
     * 当播放进度变化时
     */
    fun onPlayProgress(currentTime: Long) {
        val isAdvert = item?.isAdvert.isTrue()
        val showFullProgress = !AdSwitchConfig.isEnableNewAnimStyle && AdSwitchConfig.isEnableShowProgressBar
        if (isAdvert) {
            // 广告: 由开关决定是否显示
            applyVisibility(showFullProgress, false)
        } else {
            // 不超过30秒不展示
            applyVisibility(currentTime > 30000, false)
        }
    }

    /**
     * 设置可见性
     */
    private fun applyVisibility(visible: Boolean, force: Boolean) {
        val changed = visibleRequested != visible
        visibleRequested = visible
        // A temporary reveal (keepVisible) is not hidden here; a wanted bar that is already
        // visible is left alone.
        if (view.isVisible && !visible && !keepVisible) {
            hideTask.cancel()
            view.gone()
        } else if (!view.isVisible && visible && (force || changed)) {
            hideTask.cancel()
            view.visible()
        }
    }

    private inner class FadeOutTask : Runnable {
        fun showAndScheduleHide() {
            keepVisible = true
            SchedulerDispatch.postDelayed(this, 3000L)
        }

        fun cancel() {
            // Clearing keepVisible lets applyVisibility hide the bar again.
            keepVisible = false
            // Drops the pending hide; every show, hide and release resets alpha to 1 before calling
            // this.
            SchedulerDispatch.postToEntryQueue(this)
        }

        /**
         * Fades to transparent over 300 ms; the listener then makes the view invisible and clears
         * keepVisible.
         */
        override fun run() {
            view.animate().apply {
                alpha(0f)
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                setListener(FadeOutAnimatorListener(this@ShortVideoAutoHideController))
                start()
            }
        }
    }

    /**
     * Being a nested rather than inner class, it reaches the controller through the reference it
     * is given.
     */
    class FadeOutAnimatorListener(private val controller: ShortVideoAutoHideController) : AnimatorCallbackListener() {
        override fun onAnimationEnd(animator: Animator) {
            controller.view.invisible()
            controller.keepVisible = false
        }
    }
}
