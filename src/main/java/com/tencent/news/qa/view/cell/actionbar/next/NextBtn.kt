package com.tencent.news.qa.view.cell.actionbar.next

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.ext.PlayStrategy
import com.airbnb.lottie.ext.playAnimation
import com.tencent.news.autoreport.reportEvent
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.QaLayoutIds
import com.tencent.news.qa.QaViewIds
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.model.ReadModeEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleMargins
import com.tencent.news.widget.nb.view.LottieAnimationEx
import kotlinx.coroutines.launch

/**
 * A "next" button whose lottie rests folded at progress 0 (or 1 after folding) and expanded at
 * 0.5, with the click area's width following that state; a click dispatches LoadMoreIntent to the
 * page view model.
 */
class NextBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr) {

    /**
     * Looked up on first use, after the layout has been inflated; the cast requires the slot's
     * child to be a LottieAnimationEx.
     */
    val next: LottieAnimationEx by lazy { findChildView(QaViewIds.DOWN_SLOT, this) as LottieAnimationEx }

    val clickArea: View by lazy { findChildView(QaViewIds.BUTTON_SLOT, this) }

    /**
     * Set true only when the delayed guide's expansion finishes; the 2000 ms fold step runs only
     * while it is true, and any actionBarVisible change clears it.
     */
    var isPlayingFirstGuide = false

    init {
        // This must run before clickArea is first read, or the lazy lookup would search an empty
        // view.
        inflateView(QaLayoutIds.DIMEN_SLOT, this, true)
        clipChildren = false
        clickArea.setOnClickListener {
            pageViewModel.dispatch(QaIntent.LoadMoreIntent)
        }
        clickArea.reportEvent("em_next")
        ViewUtils.setContentDescriptionValue(clickArea, "下一条回答")
    }

    // Progress 0 -> 0.5 of the lottie is the expanded half, 0.5 -> 1 folds it back.
    private fun expand() {
        next.playAnimation(
            PlayStrategy.Builder(0f, 0.5f).setAnimationListener(object : PlayStrategy.b {
                override fun onAnimationStart(strategy: PlayStrategy?) {
                }

                override fun onAnimationEnd(strategy: PlayStrategy?) {
                    // The click area widens only once the lottie reaches its expanded frame,
                    // whereas fold narrows it before the animation starts.
                    ViewUtils.setWidthFromDimen(clickArea, QaDimenIds.NEXT_BTN_WITH_CUT)
                    TextSizeHelper.applyDimenLevel(clickArea, 2, 0, 0)
                }
            }).build()
        )
    }

    private fun fold() {
        next.playAnimation(
            PlayStrategy.Builder(0.5f, 1f).setAnimationListener(object : PlayStrategy.b {
                override fun onAnimationStart(strategy: PlayStrategy?) {
                    ViewUtils.setWidthFromDimen(clickArea, QaDimenIds.NEXT_BTN)
                    TextSizeHelper.applyDimenLevel(clickArea, 2, 0, 0)
                }

                override fun onAnimationEnd(strategy: PlayStrategy?) {
                }
            }).build()
        )
    }

    // Briefly expands the button, then folds it again if nothing interrupted the guide.
    private fun showNextGuide() {
        // Timeline: at 700 ms the button expands only if it is still at rest (progress 0, idle).
        // At 2000 ms it folds only if that expansion completed and the lottie is idle at 0.5. For
        // example, if actionBarVisible changes at 1000 ms, the observer clears the flag, so the
        // 2000 ms step does nothing and the button keeps whatever state the observer chose.
        SchedulerDispatch.postDelayed({
            if (next.progress == 0f && !next.isAnimating) {
                next.playAnimation(
                    PlayStrategy.Builder(0f, 0.5f)
                        .setAnimationListener(
                            object : PlayStrategy.b {
                                override fun onAnimationStart(strategy: PlayStrategy?) {
                                }

                                override fun onAnimationEnd(strategy: PlayStrategy?) {
                                    isPlayingFirstGuide = true
                                    ViewUtils.setWidthFromDimen(clickArea, QaDimenIds.NEXT_BTN_WITH_CUT)
                                    TextSizeHelper.applyDimenLevel(clickArea, 2, 0, 0)
                                }
                            }
                        ).build()
                )
            } else {
                // Clearing here stops a flag left over from an earlier guide from letting the 2000
                // ms step fold a button this guide never expanded.
                isPlayingFirstGuide = false
            }
        }, 700)
        SchedulerDispatch.postDelayed({
            if (isPlayingFirstGuide && next.progress == 0.5f && !next.isAnimating) {
                next.playAnimation(
                    PlayStrategy.Builder(0.5f, 1f)
                        .setAnimationListener(
                            object : PlayStrategy.b {
                                override fun onAnimationStart(strategy: PlayStrategy?) {
                                    ViewUtils.setWidthFromDimen(clickArea, QaDimenIds.NEXT_BTN)
                                    TextSizeHelper.applyDimenLevel(clickArea, 2, 0, 0)
                                    // The flag is cleared as soon as the fold begins, so the guide
                                    // is over before the animation ends.
                                    isPlayingFirstGuide = false
                                }

                                override fun onAnimationEnd(strategy: PlayStrategy?) {
                                }
                            }
                        ).build()
                )
            }
        }, 2000)
    }

    override fun regStateObserver() {
        // Each distinct actionBarText is loaded as the lottie animation's URL; repeated equal
        // values are skipped.
        viewModel.onEach(QaCellState::actionBarText, uniqueOnly()) {
            next.setAnimationFromUrl(it)
        }
        // The lottie and click area are sized once at registration for the current text-size level
        // and font scale.
        TextSizeHelper.applyLottieScale(next, 2, 0.5f)
        TextSizeHelper.applyDimenLevel(clickArea, 2, QaDimenIds.NEXT_BTN, QaDimenIds.NEXT_BTN)
        scaleMargins(AppUtil.getFontScale())
        // Without a view-tree lifecycle owner no effects are collected, so ReadModeEvent.Refresh
        // never triggers the guide.
        findViewTreeLifecycleOwner()?.run {
            val eventFlow = viewModel.effectFlow
            lifecycleScope.launch {
                // Collection runs while the owner is at least STARTED and restarts each time it
                // becomes STARTED again.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    eventFlow.collect {
                        if (it is ReadModeEvent.Refresh) {
                            showNextGuide()
                        }
                    }
                }
            }
        }
        viewModel.dispatch(QaPageEvent.ShowNextGuide(pageViewModel))
        // Visible expands unless the lottie is already at 0.5; hidden folds only from 0.5, so
        // hiding at progress 0 does nothing. A change that arrives while an animation is running
        // is dropped, not queued, though it still clears the guide flag.
        viewModel.onEach(QaCellState::actionBarVisible, uniqueOnly()) {
            if (isPlayingFirstGuide) {
                isPlayingFirstGuide = false
            }
            if (next.isAnimating) {
                return@onEach
            }
            if (it && next.progress != 0.5f) {
                expand()
            }
            if (!it && next.progress == 0.5f) {
                fold()
            }
        }
    }
}
