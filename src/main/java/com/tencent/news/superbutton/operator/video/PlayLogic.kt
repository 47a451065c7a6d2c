/*
 * Drives a share-guide Lottie animation on a video cell's share button. A playback listener starts
 * the animation from the beginning once reported progress reaches the experiment's trigger
 * threshold, and resets it when playback stops. guidePlaying keeps later progress ticks from
 * restarting a guide that is already running. A detach/attach callback on the Lottie view saves
 * the animation's progress if it is detached mid-play and resumes from that point on reattach.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbutton.view
import com.tencent.news.actionbutton.lottieplaceholder.realLottieView
import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.video.list.cell.VideoCellWrapper
import com.tencent.news.video.list.cell.VideoLottieShareGuideExpData
import com.tencent.news.widget.nb.view.LottieAnimationEx

class PlayLogic(
    b: ActionBarParams,
    val placeholder: LottiePlaceholder<ButtonData>,
    val expData: VideoLottieShareGuideExpData,
) : VideoShareOperator(b, placeholder) {

    private val progressListener = object : VideoCellWrapper.PlaybackListener {
        override fun onProgress(progress: Float) {
            // With a threshold of 0.5, a tick at 0.3 returns, the first tick at 0.5 or above
            // starts the guide, and later ticks return because guidePlaying is now true.
            if (guidePlaying || progress < expData.triggerThreshold) {
                return
            }
            startGuide()
        }

        override fun onStop() {
            stopGuide()
        }
    }

    /**
     * True from startGuide or a resumed attach until stopGuide or onDetached; it gates onProgress.
     */
    var guidePlaying = false
    /**
     * Written by the detach callback and read once by the attach callback.
     */
    private var resumeOnAttach = false
    private var progress = 0f

    private fun startGuide() {
        placeholder.playFromStart()
        guidePlaying = true
    }

    private fun stopGuide() {
        placeholder.reset()
        guidePlaying = false
    }

    /**
     * Only a LottieAnimationEx view gets the callback; with any other view, detaching never saves
     * progress, so nothing resumes.
     */
    fun attachAnimationCallback() {
        val view = placeholder.realLottieView
        if (view is LottieAnimationEx) {
            // Remembers the running guide animation on detach and resumes it on re-attach.
            view.setAttachDetachCallback(object : LottieAnimationEx.AttachDetachCallback {
                override fun onDetached() {
                    // Cleared first so that a detach while idle cancels any resume left over from
                    // an earlier detach.
                    resumeOnAttach = false
                    if (view.isAnimating) {
                        resumeOnAttach = true
                        progress = view.progress
                    }
                }

                override fun onAttached() {
                    if (resumeOnAttach) {
                        resumeOnAttach = false
                        // Progress is restored before playAnimation so playback continues from the
                        // saved point instead of the start.
                        placeholder.realLottieView?.progress = progress
                        placeholder.realLottieView?.playAnimation()
                        guidePlaying = true
                    }
                }
            })
        }
    }

    fun showShareLabel() {
        placeholder.setPlaceholderText("分享")
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        attachAnimationCallback()
        ViewUtils.setMarginsValues(view.view, 0, 0, DimenUtils.getDimen(ResourceIds.resId280), 0)
    }

    override fun performClickAction(view: View) {
        super.performClickAction(view)
        // Runs 1000 ms after the superclass click handling and returns the placeholder to its
        // reset state.
        SchedulerDispatch.postDelayed({
            placeholder.reset()
        }, 1000)
    }

    override fun onAttached() {
        // Set before super.onAttached() runs, so the superclass attach logic already sees the flag
        // as false.
        shareEventEnabled = false
        super.onAttached()
        // When there is no video cell, no listener is registered and progress never triggers the
        // guide.
        getVideoCell()?.setCallback(progressListener)
    }

    override fun onDetached() {
        getVideoCell()?.setDetailCallback(progressListener)
        // Only the flag is cleared here; the animation view itself is not reset.
        guidePlaying = false
    }

    override fun updateFrom(cFrom: ButtonData) {
        super.updateFrom(cFrom)
        // New data stops any running guide and puts the share label back.
        stopGuide()
        showShareLabel()
    }

    override val actionButton: ButtonPresenter<ButtonData>
        get() = placeholder
}
