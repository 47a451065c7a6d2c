/*
 * Drives the font-size action bar button: a click routes to the font size settings page, and a
 * one-time guide tip can appear below the button. The tip is triggered in three ways: a GuideState
 * event asking to go to settings, a view update after the guide was put off, or a refresh event of
 * type 1 once the guide dialog has been shown. Each path posts showTip through the task
 * dispatcher. A flag in the "sp_config" preferences keeps the tip from appearing twice.
 */
package com.tencent.news.actionbar.font

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.news.actionbar.BaseActionBar2
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.actionButton.SimpleActionButton
import com.tencent.news.actionbar.event.ActionBarRefreshEvent
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.textsize.GuideState
import com.tencent.news.textsize.TextSizeGuideHelper
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.task.entry.TaskBridge

class ButtonBinder(
    context: Context?,
    button: FontActionButton?,
    model: DataHolder<ActionBarModel>,
    actionHandler: ActionBarHost?
) : BaseActionBar2(context, button, model, actionHandler) {

    /**
     * Set when the guide is put off for later, and read on the next onUpdateView; only cleared
     * once a tip is actually added.
     */
    private var needsTip = false

    private val subscriptionHelper: SubscriptionHelper = SubscriptionHelper()
    private var actionButton: SimpleActionButton? = null

    init {
        // Stays null if the config view is not a SimpleActionButton, in which case showTip returns
        // before building anything.
        actionButton = buttonConfig as? SimpleActionButton
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Runs after the base click handling and opens the font size page through the "/shell"
        // route.
        jump2Settings()
    }

    override fun onRegistEvent() {
        super.onRegistEvent()
        if (TextSizeGuideHelper.shouldShowGuideTip(context)) {
            // Only subscribes while the guide may still be shown; subscribeIfAbsent stops repeated
            // registration from adding duplicate listeners.
            subscriptionHelper.subscribeIfAbsent(GuideState::class.java) { onFontSizeChanged(it) }
        }
    }

    override fun onUnRegistEvent() {
        super.onUnRegistEvent()
        // Drops the GuideState subscription so events stop reaching this binder once it is
        // unregistered.
        subscriptionHelper.clearSubscription()
    }

    override fun handleActionEvent(sw: ActionBarRefreshEvent) {
        super.handleActionEvent(sw)
        when (sw.actionType) {
            1 -> {
                // The tip follows once the text size guide dialog has already been shown
                if ("CONTEXT" == commentType && !TextSizeGuideHelper.disableTextSizeDialog &&
                    isTipShown("detail_text_size_guide_dialog_has_show")
                ) {
                    scheduleGuideTip()
                }
            }
        }
    }

    private fun jump2Settings() {
        RouterFacade.requestFromString(context, "/shell")
            .withString("routingKey", "/settings/fontsize")
            .navigate()
    }

    override fun onUpdateView() {
        super.onUpdateView()
        if (!TextSizeGuideHelper.disableTextSizeDialog && needsTip) {
            scheduleGuideTip()
        }
    }

    private fun isTipShown(key: String): Boolean {
        return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE).getBoolean(key, false)
    }

    private fun showTip(key: String, text: String) {
        if (isTipShown(key)) {
            return
        }
        val rootView = actionButton?.rootView ?: return
        // The tip is attached to the container found under the button's root view; without it no
        // tip is shown and no flag is stored.
        val ground = rootView.findViewById<View>(ResIds.tipContainer) as ViewGroup? ?: return
        val builder = CustomTipView.CustomTipViewBuilder()
            .setContext(context)
            .setTipText(text)
            .setArrowOffset(65)
            .setBgColor(AttrRes2.attrGroup4Sub18)
        val tipView = CustomTipView(builder)
        tipView.setArrowPositionFromRight(DimenUtils.getDimens(ResourceIds.tipArrowRightMargin))
        // -2 is WRAP_CONTENT for both width and height.
        val layoutParams = RelativeLayout.LayoutParams(-2, -2)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.BELOW, ResIds.tipAnchor)
        layoutParams.topMargin = DimenUtils.getDimensionPixelSize(ResourceIds.tipTopMargin)
        // Align the tip's right edge with the button's right edge
        layoutParams.rightMargin = ScreenUtils.getMinDisplaySize(context) - ViewUtils.getScreenX(actionButton!!) - actionButton!!.width
        ground.addView(tipView, layoutParams)
        // The flag is written only after the view is added, so early returns leave the tip
        // eligible next time.
        AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
        // After 5 seconds the tip fades to transparent over 200 ms.
        tipView.postDelayed({ fadeOutTip(tipView) }, 5000L)
        needsTip = false
    }

    private fun scheduleGuideTip() {
        // Defers showTip through the dispatcher instead of running it inline.
        TaskBridge.getDispatcher().post {
            showTip("detail_text_size_guide_tip_has_show", "可在这里设置字体字号")
        }
    }

    private fun onFontSizeChanged(guideState: GuideState) {
        // A request to go to settings shows the tip right away; putting the guide off sets
        // needsTip instead.
        if (guideState.isGoToSettings()) {
            scheduleGuideTip()
        }
        if (guideState.isDismissedLater()) {
            needsTip = true
        }
    }

    private fun fadeOutTip(useGuideTipView: CustomTipView) {
        useGuideTipView.animate()
            .alpha(0f)
            .setDuration(200)
            .start()
    }

    override fun isCommentVisible(): Boolean = false

    override fun getReportKey(): String = "em_font_setting"

    override fun onButtonClick() {
    }
}
