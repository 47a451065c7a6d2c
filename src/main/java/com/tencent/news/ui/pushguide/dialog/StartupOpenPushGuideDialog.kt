/*
 * Shows a centered startup dialog that asks the user to choose one push notification option from a
 * remotely configured list, then either go on to settings or cancel. bindData looks up the option
 * texts and builds one row per option. It preselects a row from the count stored by
 * PushPopupController, then reports exposure. Row and button clicks go through companion handlers
 * that receive the dialog instance, and the current choice is kept in selectedIndex. The
 * go-setting handler stores the choice and refreshes a push guide, while cancel records a refusal.
 */
package com.tencent.news.ui.pushguide.dialog

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.push.PushLayoutIds
import com.tencent.news.biz.push.PushViewIds
import com.tencent.news.biz.push.api.PushGuideFactory
import com.tencent.news.commonutils.BaseV4DialogFragment
import com.tencent.news.extension.getStringById
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.NotifyGuideWuWeiConfig
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.pushguide.store.StartupPushDialogGuideStore
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupController
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.netstatus.NetStatusHelper
import kotlin.jvm.JvmOverloads

class StartupOpenPushGuideDialog : BaseV4DialogFragment() {

    private lateinit var listContainer: LinearLayout

    private lateinit var cancelBtn: View

    private lateinit var goSettingBtn: View

    /**
     * Option data for the current copywriting key; it stays null when no config or copywriting is
     * available, and then no rows are built.
     */
    private var guideData: NotifyGuideWuWeiConfig.Data? = null

    /**
     * Zero-based position of the highlighted row, or -1 when nothing has been selected.
     */
    private var selectedIndex = -1

    /**
     * The "no selection" value; it is used both as the reset target in selectOption and as the
     * value recorded when nothing is chosen.
     */
    private var defaultIndex = -1

    private var logTag = "OpenPushGuideDialog"

    private var openFrom: String? = null

    /**
     * Bundle key shared by show(), which writes the entry source, and bindData(), which reads it
     * back.
     */
    private var openFromKey = "windowOpenFrom"

    override fun getContentLayoutId(): Int {
        return PushLayoutIds.startupPushGuideDialog
    }

    override fun initViews() {
        goSettingBtn = rootView.findViewById(PushViewIds.goSettingBtn)
        cancelBtn = rootView.findViewById(ResIds.cancelBtn)
        listContainer = rootView.findViewById(ResIds.listContainer)
    }

    override fun addListeners() {
        goSettingBtn.setOnClickListener { onGoSettingClick(this, it) }
        cancelBtn.setOnClickListener { onCancelClick(this, it) }
    }

    override fun bindData() {
        super.bindData()
        openFrom = arguments?.getString(openFromKey)
        val config = AppEnv.getConfig().configManager.getConfig(NotifyGuideWuWeiConfig::class.java)
        val text = RemoteConfigValues.getNotificationPopupCopywriting()
        // Both the config object and the remote copywriting text are needed, because the text is
        // the key used to pick the option set. If either is missing, the dialog stays empty and no
        // exposure is reported.
        if (config == null || text.isNullOrEmpty()) {
            return
        }
        guideData = config.getConfig(text)
        if (guideData?.androidText.isNullOrEmpty()) {
            LogFacade.error(logTag, "未获取到无为配置信息 data")
            return
        }
        bindOptions()
        reportWindowExposure()
    }

    /**
     * The size is applied in onStart because the dialog window exists by then; earlier changes to
     * it would have no target.
     */
    override fun onStart() {
        super.onStart()
        // 设置自己想要的大小
        dialog?.window?.let {
            val attr = it.attributes
            attr.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.gravity = Gravity.CENTER
            it.attributes = attr
        }
    }

    /**
     * Needs guideData from bindData and a live context. Rows are added in list order, so each
     * row's index equals its child position, and onOptionClick relies on this to map a click to a
     * position.
     */
    fun bindOptions() {
        val data = guideData ?: return
        val context = contextRef.get() ?: return
        if (CollectionUtils.isEmpty(data.androidText)) {
            return
        }
        val size = data.androidText.size
        var curItem: ListItemView? = null
        for (i in 0 until size) {
            curItem = ListItemView(context)
            curItem.setData(data.androidText[i], i)
            listContainer.addView(curItem, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
            ViewUtils.setOnClickListener(curItem, View.OnClickListener { onOptionClick(this, it) })
        }
        // Only the last row loses its bottom divider, so a line separates neighbouring rows but
        // none appears under the list.
        curItem?.hideBottomLine()
        val controller = Services.get(PushPopupController::class.java)
        // The stored count is the zero-based index saved by onGoSettingClick through setPushCount,
        // so a previous choice is restored here.
        val hasSelectIndex = controller?.getPushCount().toIntOrZero()
        // The stored index is used only when it points at an existing row. For example, with four
        // rows a stored 2 selects the third row, while a stored 7 falls through to the else
        // branch.
        if (hasSelectIndex != defaultIndex && hasSelectIndex >= 0 && hasSelectIndex < listContainer.childCount) {
            LogFacade.error(logTag, "初始选择 hasSelectIndex$hasSelectIndex")
            selectOption(hasSelectIndex)
        } else{
            selectOption(1)
        }
    }

    /**
     * One selectable option row: an inflated layout with text, a selection icon and a bottom
     * divider. Its index is its position in the list.
     */
    class ListItemView : LinearLayout {

        var index = -1

        private lateinit var optionTextView: TextView

        private lateinit var optionIcon: IconFontView

        private lateinit var optionBottomLine: View

        @JvmOverloads
        constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
        ) : super(context, attrs, defStyleAttr) {
            LayoutInflater.from(context).inflate(PushLayoutIds.startupPushGuideListItem, this, true)
            optionTextView = findViewById(ResIds.optionText)
            optionIcon = findViewById(ResIds.optionIcon)
            optionBottomLine = findViewById(ResIds.optionBottomLineId)
        }

        fun hideBottomLine() {
            ViewUtils.setVisibilityValue(optionBottomLine, View.GONE)
        }

        fun setData(text: String, index: Int) {
            this.index = index
            ViewUtils.setTextValue(optionTextView, text)
        }

        /**
         * When selected, the row shows bold text and a visible icon. When not selected, the icon
         * is set to INVISIBLE rather than GONE, so it keeps its space and the row layout does not
         * shift.
         */
        fun setSelectStatus(isSelect: Boolean) {
            super.setSelected(isTrue(isSelect))
            if (isTrue(isSelect)) {
                ViewUtils.setBoldFont(optionTextView)
                ViewUtils.setVisibilityValue(optionIcon, View.VISIBLE)
            } else {
                ViewUtils.setFontBold(optionTextView, false)
                ViewUtils.setVisibilityValue(optionIcon, View.INVISIBLE)
            }
            optionTextView.invalidate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag when the dialog is destroyed lets a later show() call present a new
        // dialog.
        intentHandled = false
    }

    companion object {
        // true while a dialog shown through show() is still alive
        private var intentHandled = false

        /**
         * If an earlier dialog is still alive, the call does nothing. The flag and the
         * shown-record in the store are set only when the fragment's show reports success.
         */
        fun show(context: Context, openFrom: String) {
            if (intentHandled) {
                return
            }
            val dialog = StartupOpenPushGuideDialog()
            val bundle = Bundle()
            // The entry source travels in the fragment arguments under openFromKey, so bindData
            // can read it back.
            bundle.putSerializable(dialog.openFromKey, openFrom)
            dialog.arguments = bundle
            if (dialog.show(context)) {
                intentHandled = true
                StartupPushDialogGuideStore.hasShownDialog()
            }
        }

        private fun onOptionClick(dialog: StartupOpenPushGuideDialog, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            if (v is ListItemView) {
                dialog.selectOption(v.index)
            }
            EventCollector.getInstance().onViewClicked(v)
        }

        /**
         * Without a network connection, only a toast is shown and nothing is stored. Either way
         * the dialog is dismissed.
         */
        private fun onGoSettingClick(dialog: StartupOpenPushGuideDialog, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            if (!NetStatusHelper.isConnected()) {
                ToastHelper2.getInstance()
                    .showSafe(getStringById(ResourceIdTable.networkUnavailableTip))
            } else {
                var hasSelectIndex = dialog.selectedIndex
                // The recorded value is one-based. For example, choosing the second row gives
                // selectedIndex 1, which is recorded as "2". With no selection, -1 is recorded.
                hasSelectIndex = if (hasSelectIndex >= 0) hasSelectIndex + 1 else dialog.defaultIndex
                val pushPopupController =
                    Services.get(PushPopupController::class.java)
                pushPopupController?.recordPush(hasSelectIndex.toString())

                val controller =
                    Services.get(PushPopupController::class.java)
                // The raw zero-based index is stored here, which is the form bindOptions reads
                // back to restore the highlight next time.
                controller?.setPushCount(dialog.selectedIndex)

                Services.instance()
                val factory =
                    Services.get(PushGuideFactory::class.java)
                // Refreshes a push guide built from the dialog's context after the choice has been
                // saved.
                factory?.createPushGuide(dialog.contextRef.get()!!)?.refresh()
            }
            dialog.dismiss()
            EventCollector.getInstance().onViewClicked(v)
        }

        private fun onCancelClick(dialog: StartupOpenPushGuideDialog, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            // The refusal goes into the store before dismissing, so it is kept regardless of how
            // the dialog is torn down.
            StartupPushDialogGuideStore.hasRefusedDialog()
            dialog.dismiss()
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    fun currentSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * A negative index resets the selection to defaultIndex. The highlight loop then matches no
     * row, so every row is shown unselected.
     */
    fun selectOption(index: Int) {
        selectedIndex = if (index >= 0) index else defaultIndex
        for (i in 0 until listContainer.childCount) {
            val view = listContainer.getChildAt(i)
            if (view is ListItemView) {
                // Exactly the row whose index equals the argument is highlighted, and the others
                // are cleared. A defaultIndex argument highlights nothing.
                view.setSelectStatus(view.index == index && index != defaultIndex)
            }
        }
    }

    /**
     * Reports the dialog window and both buttons as exposure elements, each tagged with the entry
     * source. It runs at the end of bindData.
     */
    fun reportWindowExposure() {
        val popWidow = dialog?.window?.decorView
        ElementReporter.setLogicParent(popWidow, PageReport.getPageView(null))
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(popWidow, "em_window_open_push")
            .setEnableExposure(true)
            .putParam("window_open_from", openFrom)
            .report()
        goSettingBtn.reportExposure("em_window_btn") {
            it.setDynamicParams {
                // The option id is computed when the report fires, not when it is set up, so it
                // reflects the selection at that moment. For example, a highlighted third row
                // reports 3, and no selection reports 0.
                MapBuilder().put("vote_option_id", currentSelectedIndex() + 1).params
            }
            it.putParam("window_btn_type", "yes")
            it.putParam("window_open_from", openFrom)
        }

        cancelBtn.reportExposure("em_window_btn") {
            it.putParam("window_btn_type", "no")
            it.putParam("window_open_from", openFrom)
        }
    }

    override fun getNameTag(): String {
        return "StartupOpenPushGuideDialog"
    }
}
