/*
 * Shows an approve button whose animated count and background width follow a cell view model's
 * state. The init block inflates the layout first, so the lazily found child views exist by the
 * time they are used. regStateObserver loads the Lottie animation with a text delegate, then
 * watches two state slices. The enableInteraction slice sets the alpha and binds a click that
 * reports exposure and dispatches an Approve event. The agreeState slice picks between playing,
 * jumping to the end, or resetting the animation, then resizes the background.
 */
package com.tencent.news.qa.view.cell.actionbar.apporve

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.TextDelegate
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.measureTextWidth
import com.tencent.news.extension.postAsync
import com.tencent.news.font.api.service.applyLottie
import com.tencent.news.qa.QaLayoutIds
import com.tencent.news.qa.QaViewIds
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.state.setEnabledAlpha
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.qa.view.cell.bindClickAction
import com.tencent.news.res.ResourceIds
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.textsize.TextSizeHelper.applyPxLevelSize
import com.tencent.news.utils.view.setWidthValue
import com.tencent.news.widget.nb.view.LottieAnimationEx

class ApproveButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr) {

    /**
     * Lookups run on first access, after the layout inflated in init has added the child views.
     */
    private val bg: View by lazy {
        findChildView(QaViewIds.approveBg, this)
    }

    private val lottieApprove: LottieAnimationEx by lazy {
        findChildView(QaViewIds.lottieApprove, this)
    }

    private val delegate: TextDelegate by lazy {
        TextDelegate(lottieApprove)
    }

    init {
        inflateView(QaLayoutIds.approveButton, context, this, true)
    }

    /**
     * Resets the animation to its first frame, which is the not-approved look.
     */
    private fun cancelApprove() {
        if (lottieApprove.isAnimating) {
            lottieApprove.cancelAnimation()
        }
        lottieApprove.progress = 0f
    }

    // 按文案宽度调整背景宽度
    private fun refreshBgWidth(approveNum: String) {
        // The width is computed in a posted task. Example: text width 40, padding 8, text padding
        // 4 and space 6 give 40 + 8 + 4 + 6 * 2 = 64, truncated by toInt.
        postAsync {
            val textWidth = measureTextWidth("赞同 $approveNum", textSize = ResourceIds.approveTextSize.getDimenFloat())
            val padding = ResourceIds.approvePadding.getDimenFloat()
            val textPadding = ResourceIds.approveTextPadding.getDimenFloat()
            val space = ResourceIds.approveSpace.getDimenFloat()
            bg.setWidthValue((textWidth + padding + textPadding + space * 2).toInt())
            bg.applyPxLevelSize(2)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun regStateObserver() {
        // The delegate is attached here, before any agreeState callback sets TEXT01 or TEXT02 on
        // it.
        lottieApprove.apply {
            setTextDelegate(delegate)
            setAnimationFromUrl("https://cdn.example/android/commonfile/group_dibu_agree.lottie")
            TextSizeHelper.applyLottieScale(lottieApprove, 2, 0.5f)
            applyLottie()
        }
        // uniqueOnly makes the block run only when this slice changes, so the click binding is
        // renewed just on each change.
        viewModel.onEach(QaCellState::enableInteraction, uniqueOnly()) { pair ->
            lottieApprove.setEnabledAlpha(pair.first)
            bindClickAction(bg, pair) {
                it.reportExposureFull("em_agree", false)
                viewModel.dispatch(QaPageEvent.Approve(it))
                bg.announceForAccessibility(if (lottieApprove.progress == 0f) "已赞" else "已取消赞")
            }
        }
        // There are three cases. Approved with needAnim plays the animation. Approved without
        // needAnim jumps to the last frame. Anything else, including not approved, resets to frame
        // 0.
        viewModel.onEach(QaCellState::agreeState, uniqueOnly()) {
            if (it.needAnim && it.approved) {
                // If an animation is already running, this state change leaves the text and the
                // width as they are.
                if (!lottieApprove.isAnimating) {
                    // TEXT01 keeps the count that the previous state set.
                    // TEXT02 takes the new count. A zero count becomes empty text, so "赞同" shows
                    // with no number.
                    delegate.setText("TEXT02", StringUtil.emptyIfZero(it.approveCount.toString()))
                    lottieApprove.playAnimation()
                    refreshBgWidth(approveNum = StringUtil.emptyIfZero(it.approveCount.toString()))
                }
            } else if (!it.needAnim && it.approved) {
                lottieApprove.cancelAnimation()
                // Progress 1 shows the final approved frame at once. Both text layers get the same
                // count, so either frame shows it.
                lottieApprove.progress = 1f
                delegate.setText("TEXT01", StringUtil.emptyIfZero(it.approveCount.toString()))
                delegate.setText("TEXT02", StringUtil.emptyIfZero(it.approveCount.toString()))
                refreshBgWidth(approveNum = StringUtil.emptyIfZero(it.approveCount.toString()))
            } else {
                cancelApprove()
                delegate.setText("TEXT01", StringUtil.emptyIfZero(it.approveCount.toString()))
                delegate.setText("TEXT02", StringUtil.emptyIfZero(it.approveCount.toString()))
                refreshBgWidth(approveNum = StringUtil.emptyIfZero(it.approveCount.toString()))
            }
            // 无障碍说明：朗读赞同数
            ViewUtils.setContentDescriptionValue(lottieApprove, StringUtil.emptyIfZero(it.approveCount.toString()) + "赞同")
        }
    }
}
