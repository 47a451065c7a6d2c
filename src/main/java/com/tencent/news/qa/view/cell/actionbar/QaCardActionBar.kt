/*
 * Shows the answer card's action bar and animates it in and out of read mode. Two view-model
 * subscriptions set its visibility: the bar is hidden for placeholder answers, and the next-button
 * group follows showPageHint. Effects from viewModel.effectFlow go to AnswerStateCollector. On
 * EnterReadMode it plays the expand animation on the space view and next button; on ExitReadMode
 * it plays the hide animation. Each run first replaces the animator's listeners, and the new
 * listener shows or hides the divider when the animation starts.
 */
package com.tencent.news.qa.view.cell.actionbar

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.withState
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.base.domain.usecase.isPlaceholderAnswer
import com.tencent.news.qa.base.model.BaseState
import com.tencent.news.qa.model.ReadModeEvent.EnterReadMode
import com.tencent.news.qa.model.ReadModeEvent.ExitReadMode
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.actionbar.next.NextBtn
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 卡片的 QA 操作栏
 */
class QaCardActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QaBaseActionBar(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Looks up the child by this id the first time it is used, so the layout must already be
     * inflated by then.
     */
    private val nextBtn: Group by lazy {
        findChildView<Group>(QaColorIds.colorSlot19, this)
    }
    private val space: QaBottomSpaceView by lazy {
        findChildView<QaBottomSpaceView>(QaColorIds.colorSlot26, this)
    }
    private val next: NextBtn by lazy {
        findChildView<NextBtn>(QaColorIds.colorSlot02, this)
    }
    /**
     * Built once and reused. It is the set that playHideAnimation runs on ExitReadMode.
     */
    private val foldAnim: AnimatorSet by lazy {
        createBarShowAnimator(this)
    }
    private val expandAnim: AnimatorSet by lazy {
        createBarHideAnimator(this)
    }

    /**
     * Reading either lazy animator here creates both sets on the first call. True only when
     * neither set is running, so a new read-mode event cannot restart a running animation.
     */
    private fun noAnimating(): Boolean {
        return !foldAnim.isRunning && !expandAnim.isRunning
    }

    override fun regStateObserver() {
        // 回答不是占位回答时显示操作栏
        viewModel.onEach(QaCellState::answer, uniqueOnly()) {
            // uniqueOnly fires only when the answer changes. A placeholder answer makes the whole
            // bar GONE.
            ViewUtils.setVisibleOrGone(this, !isPlaceholderAnswer(it))
        }
        // 监听是否需要显示 next 按钮
        viewModel.onEach(QaCellState::showPageHint, uniqueOnly()) {
            ViewUtils.setVisibleOrGone(nextBtn, it)
        }

        // If the view has no lifecycle owner yet, effects are never collected for this
        // registration.
        findViewTreeLifecycleOwner()?.let { owner ->
            val flow = viewModel.effectFlow
            owner.lifecycleScope.launch {
                // Collection stops when the owner drops below STARTED and restarts, with a new
                // collector, when it returns. Effects emitted while stopped are not seen here.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect(AnswerStateCollector(this@QaCardActionBar))
                }
            }
        }
    }

    // 监听状态，播放展开或收起的动画
    private class AnswerStateCollector(
        private val bar: QaCardActionBar
    ) : FlowCollector<BaseState> {
        override suspend fun emit(value: BaseState) {
            when (value) {
                is EnterReadMode -> {
                    // 未在播放动画时才播放展开动画
                    if (bar.noAnimating() && ViewUtils.getLeftMargin(bar) == getDimenPixels(ResourceIds.lm_card_cell_item)) {
                        // Reads actionBarVisible synchronously. If it is visible, the pair is
                        // (expandWidth, NEXT_BTN_WITH_CUT pixels); otherwise it is (foldWidth,
                        // NEXT_BTN pixels).
                        val (width, iconRes) = if (withState(bar.viewModel) { it.actionBarVisible }) {
                            bar.space.expandWidth to getDimenPixels(QaDimenIds.NEXT_BTN_WITH_CUT)
                        } else {
                            bar.space.foldWidth to getDimenPixels(QaDimenIds.NEXT_BTN)
                        }
                        val anim = bar.expandAnim
                        // The set is reused, so old listeners are cleared first. Without this,
                        // each event would add one more listener.
                        anim.removeAllListeners()
                        anim.addListener(ShowDividerListener(bar))
                        playShowAnimation(
                            set = anim,
                            view = bar.space,
                            btn = bar.next,
                            spaceHeight = width,
                            nextWidth = iconRes
                        )
                    }
                }

                is ExitReadMode -> {
                    // 未在播放动画时才播放收起动画
                    if (bar.noAnimating() && ViewUtils.getLeftMargin(bar) == 0) {
                        val anim = bar.foldAnim
                        anim.removeAllListeners()
                        anim.addListener(HideDividerListener(bar))
                        playHideAnimation(
                            set = anim,
                            view = bar.space,
                            btn = bar.next
                        )
                    }
                }

                else -> {
                    // nop
                }
            }
        }
    }

    private class ShowDividerListener(
        private val bar: QaCardActionBar
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {

        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        /**
         * The divider is shown when the expand begins, not when it ends. The null check skips bars
         * that have no divider.
         */
        override fun onAnimationStart(animator: Animator) {
            bar.divider?.let { divider ->
                if (divider.visibility != View.VISIBLE) {
                    divider.visibility = View.VISIBLE
                }
            }
        }
    }

    private class HideDividerListener(
        private val bar: QaCardActionBar
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {

        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        /**
         * Hides the divider as soon as the hide animation starts, and changes it only if it is not
         * already GONE.
         */
        override fun onAnimationStart(animator: Animator) {
            bar.divider?.let { divider ->
                if (divider.visibility != View.GONE) {
                    divider.visibility = View.GONE
                }
            }
        }
    }
}
