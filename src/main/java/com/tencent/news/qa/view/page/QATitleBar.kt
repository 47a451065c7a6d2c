/*
 * Implements the question page's title bar, which swaps between a transparent header and an opaque
 * one showing a sliding question title, and can expand a full-title panel. Page state arrives
 * through regStateObserver, which updates the text, share and follow buttons and decides which
 * slide animation runs. The appear and disappear animations are chained so that one starts only
 * after the other ends. triggerFullTitleHeight must run before the panel can expand, because it
 * records animHeight, the height that expandTitleArea animates to.
 */
package com.tencent.news.qa.view.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.base.view.focus.InviteQuestionFocusBtn
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleView

/**
 * Child views are resolved lazily by id after the layout is inflated in init, so none of them may
 * be touched before that inflation runs.
 */
class QATitleBar @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : QaMavericksView(context, attr), MyFocusCache.SubSyncListener {
    private val title by lazy { findChildView<TextView>(QaBaseColorIds.baseColorSlot17, this) }
    /**
     * Measured natural height of the expandable title panel, written by PostLayoutRunnable. It
     * stays 0 until the first questionState emission has been laid out.
     */
    internal var animHeight = 0
    private val back by lazy { findChildView<TextView>(ResIds.sa, this) }
    private val more by lazy { findChildView<TextView>(QaBaseColorIds.baseColorSlot38, this) }
    private val font by lazy { findChildView<TextView>(QaBaseColorIds.baseColorSlot36, this) }
    private val divider by lazy { findChildView<View>(QaColorIds.colorSlot23, this) }
    private val titleLabel by lazy { findChildView<View>(QaBaseColorIds.baseColorSlot15, this) }
    internal val fullTitleArea by lazy { findChildView<View>(QaColorIds.colorSlot64, this) }
    private val normalArea by lazy { findChildView<View>(QaColorIds.colorSlot36, this) }
    private val fullTitleAreaAnim by lazy { findChildView<View>(QaColorIds.colorSlot65, this) }
    private val titleFull by lazy { findChildView<TextView>(QaColorIds.colorSlot32, this) }
    private val questionInfo by lazy { findChildView<TextView>(QaColorIds.colorSlot31, this) }
    private val shareBtn by lazy { findChildView<IconFontView>(QaBaseColorIds.baseColorSlot05, this) }
    internal val focusBtn by lazy { findChildView<InviteQuestionFocusBtn>(QaBaseColorIds.baseColorSlot20, this) }
    private var editBubbleTip: BubbleTip? = null
    private val mask by lazy { findChildView<View>(QaColorIds.colorSlot25, this) }
    /**
     * Slides title and titleLabel in: the title becomes VISIBLE at the start and is forced to full
     * alpha at the end, which is the state titleVisible checks for.
     */
    private val appearAnim by lazy {
        val set = SlideAnimations.createSlideUpSet(title, titleLabel)
        set.addListener(AppearAnimListener(this))
        set.addListener(AppearAnimEndListener(this))
        return@lazy set
    }
    /**
     * Mirror of appearAnim: the title is hidden at the start and set to GONE at the end.
     */
    private val disappearAnim by lazy {
        val set = SlideAnimations.createSlideDownSet(title, titleLabel)
        set.addListener(DisappearAnimEndListener(this))
        set.addListener(DisappearAnimListener(this))
        return@lazy set
    }
    private val focusHandler by lazy(FocusHandlerFactory(context, this))

    init {
        inflateView(QaDimenIds.dimenSlot26, this, true)
        SkinHelper.setViewBackgroundRes(normalArea, AttrRes2.attrGroup13)
        SkinHelper.bindSkin(this, object : Skinnable {
            override fun applySkin() {
                super.applySkin()
                // Reapplying the skin can restore the background, so while the divider is hidden
                // (the transparent state) the background alpha is put back to 0.
                if (divider.visibility == GONE) {
                    normalArea.background.alpha = 0
                }
            }
        })
        ImmersiveHelper.applyPaddingOnce(normalArea, context, 2)
        ImmersiveHelper.applyPaddingOnce(fullTitleArea, context, 2)
        hideBgAndDivider()
        back.setOnClickListener { pageViewModel.dispatch(BaseModel.DefaultModel) }
        // An empty listener makes the bar clickable, so taps on it are consumed and do not reach
        // views beneath it.
        setOnClickListener { }
        more.setOnClickListener {
            pageViewModel.dispatch(QaIntent.TitleBarMoreClick(it))
            // The edit guide bubble points at this button, so it is dismissed without the flag
            // that the bubble's own tap passes.
            editBubbleTip?.hide(false)
        }
        font.setOnClickListener {
            RouterFacade.requestFromString(context, "/shell").putString("routingKey", "/settings/fontsize").navigate()
        }
        this.reportExposureFull("em_title_bar", false)
        back.reportViewClick("em_back")
        more.reportViewClick("em_more")
        font.reportViewClick("em_font_setting")
        ViewUtils.setContentDescriptionValue(more, "更多")
        back.scaleView()
        more.scaleView()
        font.scaleView()
        title.setOnClickListener {
            // Expansion is allowed only while the title is fully shown and the panel is not
            // already open. A tap during a slide animation, when alpha is between 0 and 1, does
            // nothing.
            if (canExpandFullArea()) {
                expandTitleArea()
            }
        }
        // The mask is the only control that folds the panel again.
        mask.setOnClickListener {
            if (canFoldFullArea()) {
                foldTitleArea()
            }
        }
    }

    private fun canExpandFullArea() = !ViewUtils.isVisible(fullTitleArea) && titleVisible()
    private fun canFoldFullArea() = ViewUtils.isVisible(fullTitleArea)

    private fun expandTitleArea() {
        fullTitleAreaAnim.reportExposureFull("em_window_question_title", false, false)
        ElementReporter.reportExposure(fullTitleAreaAnim, null)
        // Grows the animated panel from the height 0 set in PostLayoutRunnable up to animHeight;
        // if layout has not run yet, the target height is 0.
        SlideAnimations.animateShowAndExpand(fullTitleArea, fullTitleAreaAnim, animHeight)
    }

    private fun foldTitleArea() {
        SlideAnimations.animateHideAndShrink(fullTitleArea, fullTitleAreaAnim)
    }

    private fun hideBgAndDivider() {
        normalArea.background.alpha = 0
        divider.visibility = GONE
    }

    internal fun hideTitle() {
        title.alpha = 0f
        title.translationY = 0f
    }

    internal fun showTitle() {
        title.alpha = 1f
        title.translationY = 0f
    }

    /**
     * If anim1 is still running, anim2 is queued for its end through a one-shot listener;
     * otherwise anim2 starts at once. Both callers only get here inside the branch where direction
     * is true, so the queued animation always starts.
     */
    private fun runAfterOtherAnim(anim2: AnimatorSet?, anim1: AnimatorSet?, direction: Boolean) {
        if (anim1?.isRunning.isTrue()) {
            anim1?.addListener(ChainedAnimatorListener(direction, anim2))
        } else {
            anim2?.start()
        }
    }

    private fun showBgAndDivider() {
        normalArea.background.alpha = 255
        divider.visibility = VISIBLE
    }

    /**
     * Shows the edit guide until the counter store reports the key as exceeded. The display is
     * recorded before the bubble is built, so it counts even if the bubble never shows.
     */
    private fun showEditGuide() {
        val tipsRecord = SpUtils.displayCounterStore
        if (tipsRecord.isExceeded("qa_edit_answer_tips")) {
            return
        }
        tipsRecord.record("qa_edit_answer_tips")
        // The bubble is attached to the view in the activity content that is tagged with this
        // context's hash code.
        val items = ViewUtils.getActivityContentView(context).findViewWithTag<ViewGroup>(context.hashCode())
        val textSize = getDimenFloat(ResourceIdTable.t_1)
        val roundRadius = getDimenFloat(ResourceIdTable.D5)
        val maxWidth = getDimenPixels(ResourceIdTable.t_1)
        editBubbleTip = BubbleTip(
            CustomTipView.CustomTipViewBuilder().setText("点击这里 编辑回答"),
            more, items, 3000L,
            textSize, roundRadius, maxWidth, false
        )
        editBubbleTip?.getTipView()?.setOnClickListener { editBubbleTip?.hide(true) }
        editBubbleTip?.show()
    }

    private fun setShare() {
        shareBtn.reportViewClick("em_share")
        // Runs on every questionState emission, so the label and click listener are simply
        // reassigned each time.
        shareBtn.text = "${IconFontManager.resolveText(AppUtil.getString(ResourceIds.icon_font_share))} 邀请回答"
        shareBtn.setOnClickListener { pageViewModel.dispatch(QaIntent.ShareQuestion(it)) }
    }

    /**
     * Exact comparison: only a title at alpha 1.0 counts as visible, so one mid-animation or
     * hidden by hideTitle does not.
     */
    private fun titleVisible() = ViewUtils.getAlpha(title) == 1.0f

    /**
     * The panel is made VISIBLE but fully transparent so that it takes part in layout and can be
     * measured. The pre-draw callback then reads the height before the first frame is drawn.
     */
    private fun triggerFullTitleHeight() {
        ViewUtils.setAlpha(fullTitleArea, 0f)
        ViewUtils.setViewVisibility(fullTitleArea, VISIBLE)
        OneShotPreDrawListener.add(fullTitleAreaAnim, PostLayoutRunnable(fullTitleAreaAnim, this))
    }

    override fun regStateObserver() {
        // uniqueOnly means each block runs only when its state slice changes, not on every state
        // emission.
        pageViewModel.onEach(QaPageState::questionState, uniqueOnly()) {
            title.text = it.title
            titleFull.text = it.title
            // For example, an answerCount of 12 gives "12回答".
            questionInfo.text = "" + it.answerCount + "回答"
            setShare()
            val data = it.question
            if (data != null) {
                bindFocus(data)
            }
            // The panel height is measured again after each new title, since the full title's
            // wrapping decides it.
            triggerFullTitleHeight()
        }
        pageViewModel.onEach(QaPageState::showEditTips, uniqueOnly()) {
            if (it) {
                SchedulerDispatch.postDelayed({ showEditGuide() }, 100)
            }
        }
        pageViewModel.onEach(QaPageState::titleBarState, uniqueOnly()) {
            // titleBarNeedShare switches to the opaque header and slides the title in; otherwise
            // the header turns transparent and the title slides out. Any animation already running
            // in the other direction is finished first.
            if (it.titleBarNeedShare) {
                showBgAndDivider()
                if (!titleVisible()) {
                    runAfterOtherAnim(appearAnim, disappearAnim, !titleVisible())
                }
            } else {
                hideBgAndDivider()
                if (titleVisible()) {
                    runAfterOtherAnim(disappearAnim, appearAnim, titleVisible())
                }
            }
            if (it.canExpand) {
                ViewUtils.setViewVisibility(more, VISIBLE)
                ViewUtils.setViewVisibility(font, VISIBLE)
            } else {
                ViewUtils.setViewVisibility(more, GONE)
                ViewUtils.setViewVisibility(font, GONE)

            }
            // Clickability is set apart from visibility so that the more button is not clickable
            // whenever canExpand is false.
            more.isClickable = it.canExpand
        }

    }

    private fun bindFocus(item: Item) {
        focusHandler.setDataProvider(item)
        focusBtn.setOnClickListener(focusHandler)
        // This bar is registered as a follow-state listener each time question data binds.
        MyFocusCache.getInstance().addSubListener(this)
    }

    /**
     * A follow-state sync is passed to the handler's action-click path, so the button reflects
     * changes made elsewhere.
     */
    override fun syncSubItem(item: SubSimpleItem) {
        focusHandler.onActionClick()
    }

    private class AppearAnimEndListener(private val bar: QATitleBar) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            bar.showTitle()
        }
    }

    private class AppearAnimListener(private val bar: QATitleBar) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            bar.title.visibility = View.VISIBLE
        }
    }

    private class DisappearAnimEndListener(private val bar: QATitleBar) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            bar.title.visibility = View.GONE
        }
    }

    private class DisappearAnimListener(private val bar: QATitleBar) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            bar.hideTitle()
        }
    }

    /**
     * Starts nextAnimator only when direction is true. The listener removes itself from the
     * previous animator set at its end, so it fires only once.
     */
    private class ChainedAnimatorListener(private val direction: Boolean, private val nextAnimator: AnimatorSet?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            if (direction) {
                nextAnimator?.start()
            }
        }
    }

    /**
     * Runs once before the next draw, after triggerFullTitleHeight has made the panel measurable.
     * It saves the natural height as the expand target, collapses the animated view to 0 height,
     * and makes the panel INVISIBLE so it takes no taps until expandTitleArea shows it.
     */
    private class PostLayoutRunnable(private val fullTitleAreaAnim: View, private val qaTitleBar: QATitleBar) : Runnable {
        override fun run() {
            qaTitleBar.animHeight = fullTitleAreaAnim.measuredHeight
            fullTitleAreaAnim.layoutParams.height = 0
            fullTitleAreaAnim.requestLayout()
            qaTitleBar.fullTitleArea.visibility = View.INVISIBLE
        }
    }
}
