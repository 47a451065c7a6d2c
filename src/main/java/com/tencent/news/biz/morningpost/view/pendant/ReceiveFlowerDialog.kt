package com.tencent.news.biz.morningpost.view.pendant

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.biz_724.Biz724DrawableRes
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utilshelper.SkinIconFontView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ReceiveFlowerDialog() : BasePopDialogFragment() {

    // The config holds the click action and cannot be saved, so a dialog that the framework
    // restores after recreation has none and closes itself in initViews.
    private lateinit var config: ReceiveFlowerDialogConfig

    constructor(config: ReceiveFlowerDialogConfig) : this() {
        this.config = config
    }

    private val titleView by lazy {
        `$`(Biz724IdRes.titleId) as TextView }
    private val tipsView by lazy {
        `$`(Biz724IdRes.tipsId) as TextView }
    private val confirmButton by lazy {
        `$`(Biz724IdRes.btnId) as TextView }
    private val container by lazy  {
        `$`(Biz724IdRes.containerId) as LinearLayout }
    private val closeBtn by lazy {
        `$`(Biz724IdRes.closeBtnId) as SkinIconFontView }

    // Ensures the dialog exposure is reported only once
    private var bloomReported = false

    override fun initViews() {
        super.initViews()
        if (!this::config.isInitialized) {
            dismissDialog()
            return
        }
        titleView.text = config.title
        tipsView.text = config.tips
        confirmButton.text = config.btnStr

        confirmButton.setOnClickListener {
            onConfirmClick(it)
        }

        closeBtn.setOnClickListener {
            onCloseClick(it)
        }

        SkinHelper.setViewBackgroundRes(container, Biz724DrawableRes.containerBackground)

    }

    private fun onConfirmClick(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        config.clickAction.invoke()
        dismissDialog()
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun onCloseClick(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        dismissDialog()
        EventCollector.getInstance().onViewClicked(v)
    }

    override fun getContentLayoutId(): Int = Cell724Ids.contentLayoutId

    override fun onStart() {
        super.onStart()

        val window = this.dialog?.window ?: return
        val layoutParams = window.attributes
        layoutParams.width = DimenUtils.toPixels(ResourceIds.dialogWidth)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams

        //设置动画
        window.setWindowAnimations(ResourceIdSubset.dialogAnimation)

        setDialogReport()
    }

    private fun setDialogReport() {
        confirmButton.reportExposure("em_window_btn") {
            it.putParam("window_btn_type", "yes")
        }
        closeBtn.reportViewClick("em_close")
        if (!bloomReported) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(view, "em_window_get_bloom")
                .setClickReportAll(false)
                .setEnableExposure(true)
                .report()
            bloomReported = true
        }
    }

    override fun enableRealShow(): Boolean = true
}
