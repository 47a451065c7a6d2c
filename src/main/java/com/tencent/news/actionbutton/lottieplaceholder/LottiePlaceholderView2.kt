/*
 * Presents a Lottie action button by forwarding nearly every call to a LottiePlaceholderView
 * captured in bind; until such a view is bound, setters do nothing and getters return null, 0 or
 * false. playSection resolves a key against the sections stored here, and playUntil resets the
 * view, attaches a ProgressStopListener that halts at the end progress and, if given, an
 * EndCallbackListener. The current stop listener is kept so the next reset can detach it.
 */
package com.tencent.news.actionbutton.lottieplaceholder

import android.animation.ValueAnimator
import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.actionbutton.AbstractButtonPresenter
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.LottieProcessSection
import com.tencent.news.extension.SchedulerDispatch

class LottiePlaceholderView2<Data : ButtonData> constructor(
    context: Context,
) :
    AbstractButtonPresenter<Data>(), LottiePlaceholder<Data> {
    /**
     * Set only by bind, and only when the bound view is a LottiePlaceholderView; it is never
     * cleared, so a later bind to another view type keeps the earlier delegate.
     */
    private var delegate: LottiePlaceholderView<Data>? = null

   /**
    * Section table used by playSection and getProcessSection; setSections replaces it whole, and
    * null makes every key miss.
    */
   private var sections: Map<String, LottieProcessSection>? = null
   /**
    * Stop listener from the latest playUntil; each reset detaches it before playUntil stores a new
    * one.
    */
   private var progressListener: ProgressStopListener? = null

    override fun applyNumFont() {
        if (delegate != null) {
            delegate!!.applyNumFont()
        }
    }

    override fun clearClickListener() {
        if (delegate != null) {
            delegate!!.getView()?.setOnClickListener(null)
        }
    }

    override fun clearLongClickListener() {
        if (delegate != null) {
            delegate!!.getView()?.setOnLongClickListener(null)
        }
    }

    override fun getActionBarConfigLottieUrl(): String? {
        if (delegate != null) return delegate!!.getActionBarConfigLottieUrl()
        return null
    }

    override fun getLottieUrl(): String? {
        if (delegate != null) return delegate!!.getLottieUrl()
        return null
    }

    override fun getProcessSection(key: String): LottieProcessSection? {
        return sections?.get(key)
    }

    /**
     * Reports 0 when there is no delegate or no real view, the same value reset leaves.
     */
    override fun getProgress(): Float {
        if (delegate != null) {
            val lottieAnimationView = delegate!!.getRealLottieView()
            if (lottieAnimationView != null) return lottieAnimationView.getProgress()
        }
        return 0f
    }

    override fun getRealLottieView(): LottieAnimationView? {
        if (delegate != null) return delegate!!.getRealLottieView()
        return null
    }

    override fun isAnimating(): Boolean {
        if (delegate != null) {
            val lottieAnimationView = delegate!!.getRealLottieView()
            if (lottieAnimationView != null) return lottieAnimationView.isAnimating
        }
        return false
    }

    override fun playFromStart() {
        // Resetting first detaches a stop listener left by playUntil, which would otherwise halt
        // this full play at the old end progress.
        reset()
        if (delegate != null) {
            val lottieAnimationView = delegate!!.getRealLottieView()
            lottieAnimationView?.playAnimation()
        }
    }

    override fun playSection(
        key: String,
        section: LottieProcessSection,
        endCallback: (() -> Unit)?,
    ) {
        // A stored section wins over the argument: with sections = {"like" to (0.2, 0.6)},
        // playSection("like", (0f, 1f)) plays 0.2 to 0.6, while an unknown key plays the passed
        // section.
        val defaultSection: LottieProcessSection = sections?.get(key) ?: section
        playUntil(defaultSection.processStart, defaultSection.processEnd, endCallback)
    }

    override fun reset() {
        if (delegate != null) {
            val view: LottieAnimationView? = delegate!!.getRealLottieView()
            if (view != null) {
                // Cancelling first keeps a running animation from moving progress again after it
                // is set to 0.
                if (view.isAnimating) view.cancelAnimation()
                // Detaching drops any pending finishProgress, so the old target cannot overwrite
                // the progress = 0f set below.
                if (progressListener != null) {
                    progressListener!!.detach()
                }
                view.progress = 0f
            }
        }
    }

    override fun selected(selected: Boolean) {
        if (delegate != null) {
            delegate!!.selected(selected)
        }
    }

    override fun setAlpha(alpha: Float) {
        if (delegate != null) {
            delegate!!.setButtonAlpha(alpha)
        }
    }

    override fun setContentDescription(description: String) {
        if (delegate != null) {
            delegate!!.setContentDescription(description)
        }
    }

    override fun setLikeDescription(liked: Boolean, likeDes: String) {
        if (delegate != null) {
            // A liked button gets a fixed description; otherwise likeDes is followed by a fixed
            // suffix.
            delegate!!.setContentDescription(if (liked) "已赞" else likeDes + "赞")
        }
    }

    override fun setLottieText(lottieText: Map<String, String>) {
        if (delegate != null) {
            delegate!!.setLottieText(lottieText)
        }
    }

    override fun setLottieViewUrl(url: String, type: String) {
        if (delegate != null) {
            delegate!!.setRealLottieViewUrl(url, type)
        }
    }

    override fun setSections(sections: Map<String, LottieProcessSection>?) {
        this.sections = sections
    }

    override fun setPlaceholderText(text: String) {
        if (delegate != null) {
            delegate!!.setPlaceholderText(text)
        }
    }

    override fun setProgress(progress: Float) {
        if (delegate != null) {
            val lottieAnimationView = delegate!!.getRealLottieView()
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation()
                lottieAnimationView.progress = progress
            }
        }
    }

    override fun setSelectable(selectable: Boolean) {
        if (delegate != null) {
            delegate!!.setSelectable(selectable)
        }
    }

    override fun setTextVisibility(visible: Boolean) {
        if (delegate != null) {
            delegate!!.setTextVisibility(visible)
        }
    }

    /**
     * 播放动效到指定部分
     *
     * @param start 播放的起始位置
     * @param end 播放的结束位置
     * @param endCallback 播放结束后的回调
     */
    fun playUntil(start: Float, end: Float, endCallback: (() -> Unit)?) {
        // Reset detaches the previous stop listener and zeroes progress, so an earlier end target
        // cannot stop this play.
        reset()
        if (delegate != null) {
            val lottieAnimationView: LottieAnimationView? = delegate!!.getRealLottieView()
            if (lottieAnimationView != null) {
                lottieAnimationView.progress = start
                // Kept in progressListener so the next reset can detach it.
                val listener = ProgressStopListener(lottieAnimationView, end)
                progressListener = listener
                lottieAnimationView.addAnimatorUpdateListener(listener)
                // The end listener is added only when a callback is given, and removes itself
                // after the first end event.
                if (endCallback != null) {
                    lottieAnimationView.addAnimatorListener(
                        EndCallbackListener(
                            endCallback,
                            lottieAnimationView
                        )
                    )
                }
                lottieAnimationView.playAnimation()
            }
        }
    }

    override fun bind(listener: ButtonListener<Data>, view: ButtonView<Data>) {
        super.bind(listener, view)
        // Other view types leave delegate unchanged; the cast to Data is unchecked.
        if (view is LottiePlaceholderView<*>) {
            delegate = view as LottiePlaceholderView<Data>
        }
    }

    /**
     * 动画进度到达目标值时停止，并把进度定在目标值
     */
    class ProgressStopListener : ValueAnimator.AnimatorUpdateListener {
        private var view: LottieAnimationView
        /**
         * End point compared against the animator's fraction on every update.
         */
        private var targetProgress = 0f
        private var resetTask: Runnable

        constructor(view: LottieAnimationView, targetProgress: Float) {
            this.view = view
            this.targetProgress = targetProgress
            // A single Runnable instance is created so detach can drop the task that the stop
            // path posted.
            this.resetTask = Runnable { finishProgress(this) }
        }

        public override fun onAnimationUpdate(animation: ValueAnimator) {
            // Checks with >= because updates arrive in frame steps and rarely hit the target
            // exactly; with target 0.5, a frame at fraction 0.52 cancels and posts resetTask,
            // which pins progress back to exactly 0.5.
            if (animation.animatedFraction >= targetProgress) {
                view.cancelAnimation()
                SchedulerDispatch.postNow(resetTask)
            }
        }

        fun detach() {
            // Removes this as an update listener so it can no longer stop the view.
            view.removeUpdateListener(this)
            // A reset still pending is dropped, so progress is not pinned after detach.
            SchedulerDispatch.postToEntryQueue(resetTask)
        }

        companion object {
            @JvmStatic
            fun finishProgress(listener: ProgressStopListener) {
                // Pinning progress to the target undoes any overshoot from the last frame, and
                // removing the listener keeps it from stopping later playback.
                listener.view.progress = listener.targetProgress
                listener.view.removeUpdateListener(listener)
            }
        }
    }
}
