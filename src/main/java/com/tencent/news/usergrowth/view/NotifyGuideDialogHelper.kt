/*
 * Fills the notification guide dialog from configData, handles its close, cancel and confirm
 * clicks, and sends exposure and choice reports. configData must be set before bindViews, and
 * bindViews must run before bindClickListeners or any other member that touches the lateinit
 * views. The host reaches the helper only through ViewHost, which supplies context, dialog and
 * dismiss. A confirm click with a network connection and a chosen option saves the choice and
 * turns on the in-app push switch if it is off. It then asks the push guide to refresh when system
 * notifications are disabled, and closes the dialog.
 */
package com.tencent.news.usergrowth.view

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.push.api.PushGuideFactory
import com.tencent.news.biz.user.growth.GrowthStringIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.NotifyGuideWuWeiConfig
import com.tencent.news.push.notify.NotificationStatus
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.skin.SkinHelper
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupController
import com.tencent.news.usergrowth.controller.NotifyGuidePrefs
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.newslist.adapter.ListItemViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.netstatus.NetStatusHelper

/**
 * 通知引导弹窗 binding + 点击 + 上报等。
 */
open class NotifyGuideDialogHelper(private val callback: ViewHost) {

    /**
     * These views are lateinit and are assigned only in bindViews, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    private lateinit var confirmButton: TextView
    private lateinit var cancelButton: TextView
    private lateinit var bgImage: AsyncImageView
    private lateinit var titleTextView: TextView
    lateinit var listContainer: PushConfigView
    private lateinit var notifyTxt: TextView

    /**
     * bindViews dismisses the dialog when this is still null.
     */
    var configData: NotifyGuideWuWeiConfig.Data? = null

    fun bindClickListeners() {
        ViewUtils.setClickListenerSafe(rootView) { onCloseClicked(it) }
        ViewUtils.setClickListenerSafe(cancelButton) { onCancelClicked(it) }
        ViewUtils.setClickListenerSafe(confirmButton) { onConfirmClicked(it) }
    }

    /**
     * Does nothing while system notifications are allowed. Otherwise it builds a push guide for
     * the activity that owns rootView and refreshes it. Nothing happens if no PushGuideFactory is
     * registered.
     */
    fun refreshPushState() {
        if (isNotificationEnabled()) {
            return
        }
        Services.instance()
        Services.get(PushGuideFactory::class.java)
            ?.createPushGuide(ViewUtils.findActivity(rootView.context))
            ?.refresh()
    }

    fun bindViews(root: View) {
        rootView = root

        confirmButton = root.findViewById(ResIds.confirmButtonId)
        cancelButton = root.findViewById(GrowthViewIds.viewId05)
        bgImage = root.findViewById(ResIds.bgImageId)
        titleTextView = root.findViewById(ResIds.titleId)
        listContainer = root.findViewById(ResIds.listContainerId)
        notifyTxt = root.findViewById(GrowthViewIds.viewId32)

        // The views are looked up before this check, so the lateinit fields are already set when
        // the dialog is dismissed here and later calls such as bindClickListeners do not throw.
        if (configData == null) {
            LogFacade.error("NotifyGuideDialog", "没有configData信息，关闭dialog")
            callback.dismiss()
            return
        }

        SkinHelper.loadImageWithDefault(
            bgImage,
            "https://cdn.example/0/14332046176/0",
            "https://cdn.example/0/14332016120/0",
            ResIdsPrimary.resId2130903153
        )
        ViewUtils.setBoldFont(confirmButton)
        ViewUtils.setBoldFont(titleTextView)
        ViewUtils.setTextValue(titleTextView, configData?.title)

        bindNotifyText()

        // The button labels follow the system notification permission: one pair of strings when it
        // is enabled, another when it is disabled.
        if (isNotificationEnabled()) {
            ViewUtils.setTextResource(confirmButton, ResourceIdTable.resId2131755313)
            ViewUtils.setTextResource(cancelButton, GrowthStringIds.stringId02)
        } else {
            ViewUtils.setTextResource(confirmButton, GrowthStringIds.stringId04)
            ViewUtils.setTextResource(cancelButton, GrowthStringIds.stringId01)
        }

        listContainer.initView()

        // Exposure is reported last, after the texts have been set and the list has been
        // initialised.
        reportDialogExposure()
    }

    fun bindNotifyText() {
        ListItemViewUtils.applyTextStyle(notifyTxt)
        ViewUtils.setTextValue(notifyTxt, configData?.notifyMsg)
    }

    /**
     * This is the app's own push setting, which is separate from the system permission that
     * isNotificationEnabled checks.
     */
    open fun isPushSwitchOn(): Boolean {
        return SettingObservable.getInstance().settingInfo.isIfPush
    }

    open fun isNotificationEnabled(): Boolean {
        return NotificationStatus.checkNotificationEnabled(rootView.context, true)
    }

    /**
     * The EventCollector calls before and after wrap the dismiss so the reporting SDK records the
     * click around the action.
     */
    private fun onCloseClicked(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        callback.dismiss()
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun onCancelClicked(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        callback.dismiss()
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun onConfirmClicked(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        // Checks run in order: when offline, a network toast appears, and when no option is chosen
        // (selectIndex is -1), a prompt toast appears. In both cases the dialog stays open.
        val isConnected = NetStatusHelper.isConnected()
        if (!isConnected) {
            ToastHelper2.getInstance().showSafe(callback.context?.getString(ResourceIdTable.resId2131756452))
        } else if (listContainer.selectIndex == -1) {
            ToastHelper2.getInstance().showSafe(callback.context?.getString(GrowthStringIds.stringId03))
        } else {
            reportSelectedOption()

            NotifyGuidePrefs.instance.setSelectIndex(listContainer.selectIndex)

            // The push switch is only turned on here and is never turned off.
            if (!isPushSwitchOn()) {
                PushSwitchHelper.applyPushSetting(null, true)
            }

            refreshPushState()

            callback.dismiss()
        }
        EventCollector.getInstance().onViewClicked(v)
    }

    fun reportSelectedOption() {
        // 选项序号从 1 开始，未选择时为 -1
        val selectIndex = if (listContainer.selectIndex >= 0) {
            listContainer.selectIndex + 1
        } else {
            -1
        }

        // Called from onConfirmClicked only after the -1 case has been rejected, so the value sent
        // there is at least "1". For example, selectIndex 2 is recorded as "3". Nothing is sent if
        // PushPopupController is not registered.
        Services.get(PushPopupController::class.java)?.recordPush("$selectIndex")
    }

    /**
     * Makes the current page the logical parent of the dialog's decor view so the element
     * exposures below belong to that page. It then reports the window and both buttons, which are
     * told apart by window_btn_type yes or no. The confirm button also carries selectIndex as read
     * at report time.
     */
    fun reportDialogExposure() {
        callback.dialog?.window?.let { window ->
            window.let {
                val decorView = it.decorView
                ElementReporter.setLogicParent(decorView, PageReport.getPageView(null))
            }
        }

        ElementReporter.Builder()
            .setElementWithId(this, "em_window_push")
            .setEnableExposure(true)
            .report()

        confirmButton.reportExposure("em_window_btn") { row ->
            row.putParam("vote_option_id", listContainer.selectIndex)
            row.putParam("window_btn_type", "yes")
        }

        cancelButton.reportExposure("em_window_btn") { row ->
            row.putParam("window_btn_type", "no")
        }
    }
}
