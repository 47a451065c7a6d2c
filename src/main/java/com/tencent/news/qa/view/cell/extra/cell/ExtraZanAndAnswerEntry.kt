/*
 * Shows an answer entry and an approve button with a Lottie animation inside a QA cell, both
 * driven by the cell's view model. init inflates the layout, wires the entry's exposure report and
 * click, and loads the animation with a TextDelegate attached. regStateObserver then subscribes to
 * three state slices: pageState shows or hides the entry, enableInteraction binds the approve
 * click, and agreeState picks the animation frame, fills the TEXT01 and TEXT02 layers and resizes
 * the background. Each agreeState branch ends by recomputing the background width on a posted
 * task.
 */
package com.tencent.news.qa.view.cell.extra.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.TextDelegate
import com.tencent.news.autoreport.reportElement
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.measureTextWidth
import com.tencent.news.extension.postAsync
import com.tencent.news.font.api.service.applyLottie
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.qa.view.cell.bindClickAction
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleSizeByFactor
import com.tencent.news.textsize.TextSizeHelper.applyDimenScaleLevel
import com.tencent.news.widget.nb.view.LottieAnimationEx

class ExtraZanAndAnswerEntry @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr) {
    private val approveAnim = "https://cdn.example/anim/approve.lottie"

    /**
     * The view properties are lazy, so findChildView runs on first use, after inflateView in init
     * has built the children; eager lookups would run before the layout exists.
     */
    private val lottieApprove by lazy { findChildView<LottieAnimationEx>(QaColorIds.colorSlot05, this) }
    private val delegate by lazy { TextDelegate(lottieApprove) }

    private val entry by lazy { findChildView<View>(QaColorIds.colorSlot70, this) }
    private val bg by lazy { findChildView<View>(QaColorIds.colorSlot06, this) }

    private val entryIcon by lazy { findChildView<TextView>(QaColorIds.colorSlot03, this) }
    private val entryText by lazy { findChildView<TextView>(QaColorIds.colorSlot04, this) }

    init {
        inflateView(QaDimenIds.dimenSlot29, this, true)
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup13)

        // The exposure carries is_answerer as "1" when GuestInfoUtils.canAnswer() is true,
        // otherwise "0".
        entry.reportExposureFull("em_answer", false, true) {
            it.putParam("is_answerer", if (GuestInfoUtils.canAnswer()) "1" else "0")
        }
        entry.setOnClickListener { pageViewModel.dispatch(QaIntent.Answer(it, true)) }

        // The delegate is attached before the URL load, so later setText calls act on the loaded
        // composition's text layers.
        lottieApprove.setTextDelegate(delegate)
        lottieApprove.setAnimationFromUrl(approveAnim)

        TextSizeHelper.applyLottieScale(lottieApprove, 2, 0.5f)
        lottieApprove.applyLottie()
    }

    /**
     * Resets to frame 0, the not-approved look used by the last agreeState branch.
     */
    private fun cancelApprove() {
        if (lottieApprove.isAnimating) {
            lottieApprove.cancelAnimation()
        }
        lottieApprove.progress = 0f
    }

    private fun refreshBgWidth(target: String) {
        // Fit the background width and the entry's left margin to the approve label
        postAsync {
            // Width is the label's text width at size S18 plus D24, D18 and two D8 paddings; for
            // example, if these were 60, 24, 18 and 8 px, the width would be 60+24+18+16 = 118 px.
            val width = measureTextWidth("赞同 $target", DimenUtils.getDimen(ResourceIds.S18).toFloat()) +
                DimenUtils.getDimen(ResourceIds.D24) + DimenUtils.getDimen(ResourceIds.D18) +
                DimenUtils.getDimen(ResourceIds.D8) * 2
            ViewUtils.setWidth(bg, width.toInt())
            // The margin works out to D37 − D14 + width, so it grows one-for-one with the
            // background width; with 37, 14 and 118 px it would be 141 px.
            ViewUtils.setLeftMarginNoLayout(entry, getDimenPixels(ResourceIds.D37) - (getDimenPixels(ResourceIds.D14) - width.toInt()))
            // Scaling runs after the new width and margin are set, so it applies to the resized
            // views.
            entry.scaleSizeByFactor(factor = AppUtil.getFontScale())
            entry.applyDimenScaleLevel(2)
            bg.applyDimenScaleLevel(2)
        }
    }

    /**
     * Font and text-size scaling are applied once before subscribing; uniqueOnly makes each
     * callback fire only when its slice changes.
     */
    override fun regStateObserver() {
        entry.scaleSizeByFactor(factor = AppUtil.getFontScale())
        TextSizeHelper.applyTextSizeLevel(entryIcon, 2)
        TextSizeHelper.applyTextSizeLevel(entryText, 2)

        viewModel.onEach(QaCellState::pageState, uniqueOnly()) {
            ViewUtils.setVisibleOrGone(entry, it.showPubEntry)
        }

        viewModel.onEach(QaCellState::enableInteraction, uniqueOnly()) {
            bindClickAction(bg, it) { view ->
                view.reportElement("em_agree", false)
                viewModel.dispatch(QaPageEvent.Approve(view))
                // The spoken text is chosen from the progress at click time: progress 0 (not
                // approved on screen) gives the approved announcement, any other value gives the
                // cancelled one.
                bg.announceForAccessibility(if (lottieApprove.progress == 0f) "已赞" else "已取消赞")
            }
        }

        // Animated approval plays the animation, static approval jumps to the last frame (progress
        // 1), and all other cases reset to frame 0.
        viewModel.onEach(QaCellState::agreeState, uniqueOnly()) {
            if (it.needAnim && it.approved) {
                // Skipping while the animation is playing keeps repeated emissions from restarting
                // it.
                if (!lottieApprove.isAnimating) {
                    lottieApprove.playAnimation()
                    delegate.setText("TEXT01", delegate.getText("TEXT01"))
                    delegate.setText("TEXT02", StringUtil.emptyIfZero(it.approveCount.toString()))
                    refreshBgWidth(StringUtil.emptyIfZero(it.approveCount.toString()))
                }

            } else if (!it.needAnim && it.approved) {
                lottieApprove.cancelAnimation()
                lottieApprove.progress = 1f
                delegate.setText("TEXT01", StringUtil.emptyIfZero(it.approveCount.toString()))
                delegate.setText("TEXT02", StringUtil.emptyIfZero(it.approveCount.toString()))
                refreshBgWidth(StringUtil.emptyIfZero(it.approveCount.toString()))
            } else {
                cancelApprove()
                delegate.setText("TEXT01", StringUtil.emptyIfZero(it.approveCount.toString()))
                delegate.setText("TEXT02", StringUtil.emptyIfZero(it.approveCount.toString()))
                refreshBgWidth(StringUtil.emptyIfZero(it.approveCount.toString()))
            }
            // The accessibility description is the count text followed by the approve label.
            ViewUtils.setContentDescriptionValue(lottieApprove, StringUtil.emptyIfZero(it.approveCount.toString()) + "赞同")
        }
    }
}
