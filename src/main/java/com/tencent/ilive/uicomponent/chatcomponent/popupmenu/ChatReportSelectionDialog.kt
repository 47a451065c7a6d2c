/*
 * Shows a full-screen, bottom-anchored dialog that lists report reasons, lets the user pick one
 * and passes it to a listener. A caller builds it through newInstance, which stores the panel
 * offset, a copy of the reasons and the listener. The base dialog then drives initView,
 * initListeners and initData. The only selection state is selectedReason, shared by the row
 * callbacks, the submit handler and the submit button styling. Taps on the panel are consumed, and
 * taps on the surrounding root view close the dialog.
 */
package com.tencent.ilive.uicomponent.chatcomponent.popupmenu

import android.view.View
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ChatReportSelectionDialog: com.tencent.news.commonutils.BaseDialog {

    /**
     * Used as the top margin of the report panel. A value of 0 or less falls back to half the
     * screen height in initView; for example, a 2000 px screen gives 1000.
     */
    private var panelWidth: Int = 0

    /**
     * An empty string means no reason is selected; the submit handler and the button style both
     * depend on this.
     */
    private var selectedReason: String = ""

    /**
     * 所有的举报原因
     */
    private var reasons: List<String>? = null

    /**
     * 取消按钮
     */
    private var cancelButton: android.widget.TextView? = null
    /**
     *  提交按钮
     */
    private var submitButton: android.widget.TextView? = null

    /**
     *  原因列表容器
     */
    private var reasonContainer: android.widget.LinearLayout? = null

    /**
     * Gets the chosen reason once, just before the dialog is dismissed.
     */
    private var reportListener: OnCommentReportListener? = null

    constructor() : super()


    @Override
    override fun getFragmentTag(): String {
        return "ChatReportSelectionDialog"
    }

    @Override
    override fun getLayoutId(): Int {
        return com.tencent.ilive.uicomponent.chatcomponent.ChatComponentDrawableIds.reportSelectionDialog
    }

    @Override
    override fun getDialogStyle(): kotlin.Int {
        return com.tencent.ilive.base.StyleRes2.dialogTheme
    }

    @Override
    override fun initView() {
        // Runs first so that the cancel rules and the immersive window settings are applied before
        // the views are bound.
        initDialogWindow()
        submitButton = rootView.findViewById(com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds.submitButton)
        // Pushes the submit button up by the navigation bar height so the full-screen window does
        // not cover it.
        com.tencent.news.utils.view.ViewUtils.setBottomMargin(submitButton, com.tencent.news.utils.platform.ScreenUtils.getNavigationBarHeight())
        cancelButton = rootView.findViewById(com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds.cancelButton)
        reasonContainer = rootView.findViewById(com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds.reasonContainer)
        val closeView: android.view.View = rootView.findViewById(com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds.reportPanel)
        // 拦截点击，避免触发根布局的关闭
        closeView.setOnClickListener(object : android.view.View.OnClickListener {
            @Override
            override fun onClick(view: android.view.View) {
                // The panel listener only calls the reporting hooks. Its job is to consume the tap
                // so it never reaches the root view's dismiss listener.
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClickedBefore(view)
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(view)
            }
        })
        if (panelWidth <= 0) {
            val screenApi: com.tencent.news.utils.ScreenSizeApi? = com.tencent.news.qnrouter.service.Services.get(com.tencent.news.utils.ScreenSizeApi::class.java)
            // If the ScreenSizeApi service is missing, the height counts as 0, so the panel gets
            // no top offset.
            panelWidth = ((screenApi?.getScreenHeight(this.rootView.getContext()) ?: 0) / 2f).toInt()
        }
        com.tencent.news.utils.view.ViewUtils.setTopMargin(closeView, panelWidth)
        // Starts in the unselected style because selectedReason is empty until a row is picked.
        updateSubmitStyle(false)

        // 底部弹出，宽高设置为全屏
        val dialog = getDialog()
        // With no window the method returns here, and the dialog keeps its default size and
        // gravity.
        val window: android.view.Window = dialog!!.getWindow() ?: return
        val lp: android.view.WindowManager.LayoutParams = window.attributes
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT // 设置宽度为屏幕宽度
        lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT // 根据需要设置高度
        lp.gravity = android.view.Gravity.BOTTOM
        window.setAttributes(lp);
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    override fun initListeners() {
        // 初始化所有提交原因
        reasonContainer?.removeAllViews()
        // Clears the container first so repeated calls do not duplicate rows. Empty strings get no
        // row.
        reasons?.forEachIndexed { index, s ->
            if (s.isNotEmpty()) {
                val view = com.tencent.ilive.uicomponent.chatcomponent.popupmenu.ReportReasonItemView(rootView.context)
                view.setData(s)
                view.setOnSelectListener(onItemSelect, onUnSelect)
                // Compares against the full list size, skipped empty entries included. For
                // ["a","b",""], no row gets setIsLast.
                if (index + 1 == reasons?.size) {
                    view.setIsLast()
                }
                reasonContainer?.addView(view)
            }
        }
    }

    @Override
    override fun initData() {

        // An empty selection shows a toast and keeps the dialog open. Otherwise the listener runs
        // before dismiss. Each click is wrapped in the EventCollector before and after calls.
        submitButton?.setOnClickListener(View.OnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view);
            if (selectedReason.isEmpty()) {
                ToastHelper2.getInstance().showDefault("请选择举报原因");
            } else {
                reportListener?.onReasonSubmit(selectedReason);
                dismiss();
            }
            EventCollector.getInstance().onViewClicked(view);
        });

        cancelButton?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view);
            dismiss();
            EventCollector.getInstance().onViewClicked(view);
        };

        // A tap outside the panel closes the dialog without reporting anything.
        rootView?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view);
            dismiss();
            EventCollector.getInstance().onViewClicked(view);
        };
    }

    /**
     * Enforces single selection: every row whose reason text differs is unselected, so rows with
     * identical text stay selected together. An empty reason is stored but leaves the submit
     * button in its normal style.
     */
    private val onItemSelect = { reason: String ->
        reasonContainer?.let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val view = it.getChildAt(i)
                (view as? com.tencent.ilive.uicomponent.chatcomponent.popupmenu.ReportReasonItemView)?.let {
                    if (it.getReason() != reason) {
                        it.onUnselect()
                    }
                }
            }
        }
        selectedReason = reason
        updateSubmitStyle(reason.isNotEmpty());
    };

    /**
     * Called when a row is deselected. It clears the selection so submit shows the toast again.
     */
    private val onUnSelect = {
        selectedReason = "";
        updateSubmitStyle(false);
    };


    /**
     * Lets the back key and taps outside close the dialog. Failures while setting up the immersive
     * window are only printed, so the dialog still shows.
     */
    private fun initDialogWindow() {
        setCancelable(true)

        val dialog = getDialog()

        dialog?.setCanceledOnTouchOutside(true)

        dialog?.window?.let {
            try {
                com.tencent.news.utils.immersive.ImmersiveHelper.setImmersiveStatusBar(ChatReportSelectionDialog.ImmersiveWindowConfig(it, this))
                it.setBackgroundDrawableResource(com.tencent.news.res.AttrRes2.windowBackground)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    /**
     * Switches both the background and the text colour together, so the two never disagree.
     */
    private fun updateSubmitStyle(isSelect: Boolean) {
        if (isSelect) {
            submitButton?.setBackgroundResource(com.tencent.ilive.uicomponent.chatcomponent.ChatComponentLayoutIds.submitSelectedBg)
            submitButton?.setTextColor(com.tencent.news.extension.ViewExtKt.getColorById(com.tencent.news.res.AttrRes2.selectedTextColor))
        } else {
            submitButton?.setBackgroundResource(com.tencent.ilive.uicomponent.chatcomponent.ChatComponentLayoutIds.submitNormalBg)
            submitButton?.setTextColor(com.tencent.news.extension.ViewExtKt.getColorById(com.tencent.news.res.AttrRes2.normalTextColor))
        }
    }


    /**
     * Gives ImmersiveHelper fixed answers for this dialog's window: full-screen, immersive
     * enabled, not blacklisted, both light and dark bar modes off, with the mode setters ignored.
     */
    private class ImmersiveWindowConfig(private val window: android.view.Window, private val dialog: com.tencent.ilive.uicomponent.chatcomponent.popupmenu.ChatReportSelectionDialog) : com.tencent.news.utils.immersive.ImmersiveHelper.ImmersiveHost {


        @Override
        override fun getContext(): android.content.Context {
            // Reads the dialog's rootView, so this is only valid once the dialog's view exists.
            return dialog.rootView.getContext()
        }

        @Override
        override fun getStatusBarColor(): Int {
            return 0
        }

        @Override
        override fun getWindow(): android.view.Window {
            return window
        }

        @Override
        override fun isFullScreenMode(): Boolean {
            return true
        }

        @Override
        override fun isImmersiveEnabled(): Boolean {
            return true
        }

        @Override
        override fun isInImmersiveBlackList(): Boolean {
            return false
        }

        @Override
        override fun isNavigationBarDarkMode(): Boolean {
            return false
        }

        @Override
        override fun isStatusBarLightMode(): Boolean {
            return false
        }

        @Override
        override fun isSupportTitleBarImmersive(): Boolean {
            return true
        }

        @Override
        override fun setImmersiveNavigationBarDarkMode(enable: Boolean) {
        }

        @Override
        override fun disableReplace(): Boolean = true

        override fun setImmersiveStatusBarLightMode(enable: Boolean) {
        }
    }

    companion object {
        /**
         * Copies the reasons with toList, so later changes to the caller's ArrayList do not affect
         * the rows built in initListeners.
         */
        @JvmStatic
        public fun newInstance(
            panelWidth: Int,
            reasons: ArrayList<String>,
            reportListener: OnCommentReportListener
        ): ChatReportSelectionDialog {
            val dialog = ChatReportSelectionDialog()
            dialog.panelWidth = panelWidth
            dialog.panelWidth = panelWidth
            dialog.reasons = reasons.toList()
            dialog.reportListener = reportListener
            return dialog
        }

    }
}
