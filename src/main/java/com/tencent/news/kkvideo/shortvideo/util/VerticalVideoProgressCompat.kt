/*
 * Drives the bottom seek-bar overlay of a vertical video player, which hides with a combined fade
 * and downward slide, after which the small always-visible progress bar is shown again. A user
 * drag on the seek bar is forwarded to the bottom controller, and releasing it restarts the hide
 * countdown, resumes playback and sends a report. scheduleHide posts hideTask with a delay, and
 * the posted task runs animateHide. The shown flag, the container and content views, and the
 * running animator set are shared between these paths.
 */
package com.tencent.news.kkvideo.shortvideo.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.SeekBar
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.ViewExtKt
import com.tencent.news.kkvideo.shortvideo.VerticalPlayerControl
import com.tencent.news.kkvideo.shortvideo.widget.SeekBarController
import com.tencent.news.kkvideo.shortvideo.widget.seek.ShortVideoSeekBarController
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.listitem.ListItemReportUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.TimerProgressBar
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class VerticalVideoProgressCompat {
    private val hideTask = Runnable { animateHide() }
    private var item: Item? = null
    private var channelId: String? = null
    var videoPlayer: VerticalPlayerControl? = null
    private var progressBar: TimerProgressBar? = null  // 手机底部常驻进度条
    private var offsetHeight: Int = DimenUtils.getDimenPixels(ResourceIds.baseHeightDimen)
    /**
     * Starts equal to offsetHeight and is added to the hide offset to give the total slide
     * distance.
     */
    private var baseHeight = offsetHeight
    private var container: ViewGroup? = null
    private var contentView: View? = null
    private var bottomController: SeekBarController? = null
    private var shown = false
    private var alphaAnimator: Animator? = null
    private var animatorSet: Animator? = null

    private val mSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // The SeekBar's int progress and max are widened to Long before the controller
            // receives them.
            bottomController?.onSeek(progress.toLong(), seekBar.max.toLong(), fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            SchedulerDispatch.postToEntryQueue(hideTask)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The EventCollector calls come first and last, so the hide, resume and report steps
            // all run between them.
            EventCollector.getInstance().onStopTrackingTouchBefore(seekBar)
            scheduleHide()
            videoPlayer?.playAfterSeek()
            ReportBuilder("boss_news_xiaoshipin_action").withMap(ListItemReportUtil.getReportParams(item)).withChannel(channelId).withSubType("processBarClick").report()
            EventCollector.getInstance().onStopTrackingTouch(seekBar)
        }
    }


    init {
        RemoteValueConfig.getRemoteInt("enable_small_video_smooth_progress", 1)
    }

    /**
     * Position changes go to handleOnProgressChanged, and the second lambda resumes playback once
     * a seek completes.
     */
    private val expSeekBarController = ShortVideoSeekBarController(::handleOnProgressChanged, {
        videoPlayer?.playAfterSeek()
    })

    private fun handleOnProgressChanged(position: Long, duration: Long, fromUser: Boolean) {
        if (!fromUser) return;
        // With position 30000 and duration 60000 the bar moves to 0.5, while a zero or negative
        // duration gives 0 rather than dividing by it.
        val progress = if (duration > 0) position.toFloat() / duration else 0f
        progressBar?.moveTo(progress)
    }

    private fun animateHide() {
        shown = false
        // Any hide animation still running is cancelled first, so two sets never drive the same
        // views at once.
        alphaAnimator?.cancel()
        animatorSet?.cancel()
        // 创建透明度动画，从1.0到0.0
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            // The fade takes 160 ms and the slide takes 250 ms, so the container is already
            // transparent before it finishes moving down.
            duration = 160L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                updateContainerAlpha(animator)
            }
        }

        // The slide runs from 0 down to the hide offset plus baseHeight, in pixels.
        val translationAnimator = ValueAnimator.ofInt(0, ViewExtKt.getDimenPixels(ResourceIds.hideOffsetDimen) + baseHeight).apply {
            duration = 250L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                updateContentTranslation(it)
            }
        }
        // 创建动画集合，同时执行两个动画
        animatorSet = AnimatorSet().apply {
            play(translationAnimator).with(alphaAnimator)
            addListener(object : AnimatorCallbackListener() {
                // Android also calls onAnimationEnd after cancel(), so this cleanup runs even when
                // a newer hide interrupts this one.
                override fun onAnimationEnd(animation: Animator) {
                    container?.takeIf { it.visibility!= View.GONE }?.visibility = View.GONE
                    progressBar?.takeIf { it.visibility!= View.VISIBLE }?.visibility = View.VISIBLE
                    // 动画结束后重置位置
                    contentView?.translationY = 0F
                }
            })
        }.also { it.start() }
    }

    fun scheduleHide(delay: Long = 3000L) {
        // Nothing is scheduled unless a container has been set and shown is true.
        if (container == null) return
        if (!shown) return
        SchedulerDispatch.postToEntryQueue(hideTask)
        // Any hide already pending is dropped before a fresh one is posted, so each call restarts
        // the countdown at delay milliseconds (3 s by default).
        SchedulerDispatch.postDelayed(hideTask, delay)
    }

    private fun updateContainerAlpha(animator: ValueAnimator) {
        container?.let {
            // The cast matches the float animator built in animateHide.
            it.alpha = animator.animatedValue as Float
        }
    }

    private fun updateContentTranslation(animator: ValueAnimator) {
        contentView?.let {
            // The int animator's pixel value is converted to a float because translationY takes a
            // float.
            it.translationY = (animator.animatedValue as Int).toFloat()
        }
    }
}
