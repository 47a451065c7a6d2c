/*
 * Asks the user to turn on push notifications after a follow or booking, with wording chosen by a
 * scene string. The companion `show` first tries to build a `NotificationDialogModel` for the
 * scene and shows it through the shared notification pop. Only when no model exists does it build
 * this fragment through the chained setters. After a successful show it updates that scene's guide
 * store. Inside the fragment, the overridden hooks find the views, fill scene text, attach click
 * handlers and register exposure reporting; confirm turns push on when it is off, refreshes a push
 * guide and dismisses.
 */
package com.tencent.news.ui.pushguide.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.push.PushLayoutIds
import com.tencent.news.biz.push.api.PushGuideFactory
import com.tencent.news.commonutils.BaseV4DialogFragment
import com.tencent.news.dialog.model.NotificationDialogModel
import com.tencent.news.dialog.model.show as showNotificationPop
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.pushguide.store.FocusOpenPushGuideDialogSp
import com.tencent.news.ui.pushguide.store.LongVideoOrderPushGuideSp
import com.tencent.news.ui.pushguide.store.LiveForecastPushGuideSp
import com.tencent.news.ui.pushguide.store.MorningPostFocusPushGuideSp
import com.tencent.news.ui.pushguide.store.QuestionFocusPushDialogGuideStore
import com.tencent.news.ui.pushguide.store.QuickAskOrderSnackBarGuideStore
import com.tencent.news.ui.pushguide.store.TagFocusPushDialogGuideStore
import com.tencent.news.ui.pushguide.store.ThingFocusPushDialogGuideStore
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.utils.PushSwitchHelper as FocusTagHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Dialog fragment whose scene, params and anchor must be set before it is shown, since the hooks
 * read them when building the view.
 */
class FocusOpenPushGuideDialog : BaseV4DialogFragment() {

    @JvmField
    var cancelButton: TextView? = null

    @JvmField
    var titleView: TextView? = null

    @JvmField
    var subTitleView: TextView? = null

    @JvmField
    var confirmButton: TextView? = null

    /**
     * Selects the texts in bindData and the push-from tag sent with the window exposure; it
     * defaults to the user-follow wording.
     */
    @JvmField
    var scene: String = "user_focus"

    /**
     * Read only by getReportRootView to locate the reporting root; it does not affect layout or
     * position.
     */
    @JvmField
    var anchorView: View? = null

    /**
     * Read only in the morning_post branch, for the optional "sub_title_text" key.
     */
    @JvmField
    var params: Map<String, String>? = null

    override fun getContentLayoutId(): Int {
        return PushLayoutIds.focusOpenPushGuideDialog
    }

    override fun initViews() {
        titleView = rootView.findViewById(ResIds.title)
        subTitleView = rootView.findViewById(ResIds.subTitle)
        confirmButton = rootView.findViewById(ResIds.confirmBtn)
        cancelButton = rootView.findViewById(ResIds.cancelBtn)
        // Runs after the views are found, so the button exposure calls below see non-null buttons
        // whenever the layout has them.
        setDialogReport()
    }

    override fun onStart() {
        super.onStart()
        // Wrap the dialog to its content and center it on screen
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            // Assigning the params back through the setter is what applies the changed size and
            // gravity to the window.
            window.attributes = attributes
        }
    }

    override fun bindData() {
        // A scene with no branch here keeps whatever text the layout defines. For morning_post
        // with params {"sub_title_text" to "X"} the subtitle becomes "X"; with null params it
        // falls back to the built-in line.
        when (scene) {
            "question_focus" -> {
                titleView?.text = "关注成功"
                subTitleView?.text = "打开推送，及时获取问题最新答案"
            }

            "thing_focus" -> {
                titleView?.text = "关注成功"
                subTitleView?.text = "打开推送，事件更新不错过"
            }

            "morning_post" -> {
                titleView?.text = "\u201c示例应用\u201d想给你发送通知"
                subTitleView?.text = params?.get("sub_title_text") ?: "打开推送，一天新鲜事不错过"
                confirmButton?.text = "允许"
                cancelButton?.text = "不允许"
            }

            "user_focus" -> {
                titleView?.text = "关注成功"
                subTitleView?.text = "打开推送，接收TA的最新动态"
            }

            "tag_focus" -> {
                titleView?.text = "关注成功"
                subTitleView?.text = "打开推送，话题更新不错过"
            }
        }
    }

    override fun addListeners() {
        // Method references keep the click logic in the private handlers below, which also wrap
        // the click-collection calls.
        confirmButton?.setOnClickListener(::onConfirmClick)
        cancelButton?.setOnClickListener(::onCancelClick)
    }

    override fun getNameTag(): String {
        return "FocusOpenPushGuideDialog"
    }

    fun setDialogReport() {
        val decorView = dialog?.window?.decorView
        // Ties the window's decor view to the page root for reporting; when the dialog is not
        // created yet, decorView is null.
        ElementReporter.setLogicParent(decorView, getReportRootView())
        ElementReporter.Builder()
            .setElementWithId(decorView, "em_window_focus_push")
            .setEnableExposure(true)
            .putParam("window_push_from", FocusTagHelper.getFocusTagForType(scene))
            .report()

        confirmButton?.let {
            // Both buttons share one element id and differ only by window_btn_type, "yes" for
            // confirm and "no" for cancel.
            it.reportExposure("em_window_btn") { builder ->
                builder.putParam("window_btn_type", "yes")
            }
        }
        cancelButton?.let {
            it.reportExposure("em_window_btn") { builder ->
                builder.putParam("window_btn_type", "no")
            }
        }
    }

    fun getReportRootView(): View? {
        // Searches the whole window of the anchor for the root layout; a null anchor or a missing
        // view gives null, and the page view from PageReport is used instead.
        val root = anchorView?.rootView?.findViewById<RelativeLayout>(ResIds.rootLayout)
        return root ?: PageReport.getPageView(null)
    }

    private fun onConfirmClick(view: View?) {
        // The before and after collector calls bracket the handler so the click is recorded around
        // the work it does.
        EventCollector.getInstance().onViewClickedBefore(view)
        // Push is switched on only when the current setting has it off; if it is already on, no
        // setting is applied.
        if (!SettingObservable.getInstance().settingInfo.isIfPush) {
            PushSwitchHelper.applyPushSetting(null, true)
        }
        // If the context reference has been cleared, the push-guide refresh is skipped, but the
        // dialog is still dismissed.
        contextRef.get()?.let { context ->
            Services.get(PushGuideFactory::class.java)?.createPushGuide(context)?.refresh()
        }
        dismiss()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onCancelClick(view: View?) {
        EventCollector.getInstance().onViewClickedBefore(view)
        dismiss()
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Each setter returns this so that show can chain them before displaying the fragment.
     */
    fun setAnchorView(anchorView: View?): FocusOpenPushGuideDialog {
        this.anchorView = anchorView
        return this
    }

    fun setParams(params: Map<String, String>?): FocusOpenPushGuideDialog {
        this.params = params
        return this
    }

    fun setScene(scene: String): FocusOpenPushGuideDialog {
        this.scene = scene
        return this
    }

    companion object {
        /**
         * Entry point for all scenes; params only matter for morning_post, where they can replace
         * the title and subtitle.
         */
        fun show(context: Context, scene: String, anchorView: View?, params: Map<String, String>? = null) {
            val from = FocusTagHelper.getFocusTagForType(scene)
            val newDialogMode = newDialogMode(scene, params, from)
            // Scenes without a notification model fall back to this dialog
            val shown = if (newDialogMode != null) {
                showNotificationPop(newDialogMode, context)
            } else {
                FocusOpenPushGuideDialog()
                    .setScene(scene)
                    .setParams(params)
                    .setAnchorView(anchorView)
                    .show(context)
            }

            // When nothing was shown, no store is touched, so the guide state for that scene stays
            // as it was.
            if (shown) {
                when (scene) {
                    "question_focus" -> QuestionFocusPushDialogGuideStore.resetDialogCounters()
                    "live_forecast" -> LiveForecastPushGuideSp.clearLiveForecast()
                    "video_order_post" -> LiveForecastPushGuideSp.clearLiveForecast()
                    "long_video_order_post" -> LongVideoOrderPushGuideSp.hasLongVideoSnackBarShown()
                    "thing_focus" -> ThingFocusPushDialogGuideStore.resetDialogCounters()
                    "quick_ask" -> QuickAskOrderSnackBarGuideStore.hasShownSnackBar()
                    "morning_post" -> MorningPostFocusPushGuideSp.clearMorningFocus()
                    "user_focus" -> {
                        // The user_focus scene calls two store methods in order, first
                        // clearCpFocus, then isShowShown.
                        FocusOpenPushGuideDialogSp.clearCpFocus()
                        FocusOpenPushGuideDialogSp.isShowShown()
                    }
                    "tag_focus" -> TagFocusPushDialogGuideStore.resetDialogCounters()
                }
            }
        }

        /**
         * Maps each known scene to a model carrying its title, subtitle, push-from tag and scene
         * tag; user_focus also sets its own confirm text. For morning_post without a "title_text"
         * key, the title falls back to the built-in default. Unknown scenes return null, which
         * sends show down the fragment path.
         */
        private fun newDialogMode(
            scene: String,
            params: Map<String, String>?,
            from: String
        ): NotificationDialogModel? {
            return when (scene) {
                "user_focus" -> NotificationDialogModel(
                    "关注成功！\n是否订阅TA的更新提醒?",
                    "订阅提醒，及时获取作者更新通知",
                    pushFrom = from,
                    confirmText = "订阅提醒",
                    sceneTag = scene
                )

                "tag_focus" -> NotificationDialogModel(
                    "新动态提醒",
                    "打开推送服务，及时查看最新tag内容",
                    pushFrom = from,
                    sceneTag = scene
                )

                "live_forecast" -> NotificationDialogModel(
                    "预约成功",
                    "打开推送服务，不错过开播提醒",
                    pushFrom = from,
                    sceneTag = scene
                )

                "video_order_post" -> NotificationDialogModel(
                    "节目更新通知",
                    "打开推送服务，完整版上线后通知我",
                    pushFrom = from,
                    sceneTag = scene
                )

                "long_video_order_post" -> NotificationDialogModel(
                    "预约成功",
                    "开启系统通知，不错过正片上线提醒",
                    pushFrom = from,
                    sceneTag = scene
                )

                "question_focus" -> NotificationDialogModel(
                    "新回答通知",
                    "打开推送服务，及时获取问题最新答案",
                    pushFrom = from,
                    sceneTag = scene
                )

                "thing_focus" -> NotificationDialogModel(
                    "事件进展早知道",
                    "打开推送服务，及时了解事件最新进展",
                    pushFrom = from,
                    sceneTag = scene
                )

                "quick_ask" -> NotificationDialogModel(
                    "开启通知",
                    "开启后，第一时间接收新回答",
                    pushFrom = from,
                    sceneTag = scene
                )

                "morning_post" -> NotificationDialogModel(
                    params?.get("title_text") ?: "早报及时送到",
                    params?.get("sub_title_text") ?: "打开推送，一天新鲜事不错过",
                    pushFrom = from,
                    sceneTag = scene
                )

                else -> null
            }
        }
    }
}
