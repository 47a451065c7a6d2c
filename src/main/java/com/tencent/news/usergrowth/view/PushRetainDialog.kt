/*
 * Bottom-anchored dialog that offers to reduce push frequency instead of turning push off. It
 * fills a PushConfigView with RetainDialogStyle and wires three buttons. Exit closes the dialog
 * and then runs the callback set through setDismissCallback. Reduce frequency records the chosen
 * option through PushPopupController, saves it to NotifyGuidePrefs and shows a tip. Keep only
 * closes. The saved index is the same value PushFrequencySettingView reads to restore its checked
 * row.
 */
package com.tencent.news.usergrowth.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.res.ResourceIds
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupController
import com.tencent.news.usergrowth.controller.NotifyGuidePrefs
import com.tencent.news.utils.tip.TipDisplay

class PushRetainDialog : BasePopDialogFragment() {

    /**
     * Only the exit button invokes this, so closing through the other buttons never runs it.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun getContentLayoutId(): Int {
        return GrowthDrawableIds.pushRetainLayout
    }

    override fun initViews() {
        super.initViews()
        val pushConfigView = mRootView.findViewById<PushConfigView>(GrowthViewIds.pushConfigView)
        pushConfigView.initView(RetainDialogStyle())
        mRootView.findViewById<View>(GrowthViewIds.exitButton).setOnClickListener { onExitClick(it) }
        mRootView.findViewById<View>(GrowthViewIds.reduceFrequencyButton).setOnClickListener { onReduceFrequencyClick(pushConfigView, it) }
        mRootView.findViewById<View>(ResIds.keepButton).setOnClickListener { onKeepClick(it) }
    }

    private fun onExitClick(view: View) {
        dismissDialog()
        dismissCallback?.invoke()
    }

    private fun onReduceFrequencyClick(configView: PushConfigView, view: View) {
        // The recorded value is 1-based, so selectIndex 1 is sent as "2", matching what
        // PushFrequencySettingView reports; if the service is not registered, the record is
        // skipped but the index is still saved.
        Services.get(PushPopupController::class.java)?.recordPush((configView.selectIndex + 1).toString())
        NotifyGuidePrefs.instance.setSelectIndex(configView.selectIndex)
        TipDisplay.showTip("已为您减少提醒频率\n仅保留重要通知", 0)
        dismissDialog()
    }

    private fun onKeepClick(view: View) {
        dismissDialog()
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window, for example before the dialog exists, the layout changes are
        // skipped.
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Full width, content height and bottom gravity make the dialog a bottom sheet, and the
        // bottom animation matches that placement.
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.setWindowAnimations(ResourceIdSubset.bottomDialogAnimation)
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    /**
     * Sizing for the config rows in this dialog; maxLines of 1 keeps every option on a single
     * line.
     */
    class RetainDialogStyle : TextStyle {
        override val textSize: Int
            get() = ResourceIds.textSizeDimen

        override val paddingTop: Int
            get() = ResourceIds.paddingDimen

        override val paddingBottom: Int
            get() = ResourceIds.paddingDimen

        override val maxLines: Int
            get() = 1

        override val iconSize: Int
            get() = ResourceIds.iconSizeDimen

        override val minWidth: Int
            get() = 2

        override val isBoldText: Boolean
            get() = false
    }

}
