package com.tencent.news.ui.praisedialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.basebiz.BaseBizLayouts
import com.tencent.news.basebiz.BaseBizIds
import com.tencent.news.config.AppMarketUtil
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.res.ResDrawables
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utilshelper.SkinIconFontView

class PraiseDialog : BasePopDialogFragment() {
    private val titleView: TextView by lazy { `$`(BaseBizIds.praiseTitle) as TextView }
    private val subtitleView: TextView by lazy { `$`(BaseBizIds.praiseSubtitle) as TextView }
    private val positiveButton: TextView by lazy { `$`(BaseBizIds.praisePositiveBtn) as TextView }
    private val negativeButton: TextView by lazy { `$`(BaseBizIds.praiseNegativeBtn) as TextView }
    private val closeButton: SkinIconFontView by lazy { `$`(BaseBizIds.praiseCloseBtn) as SkinIconFontView }
    private val container: LinearLayout by lazy { `$`(BaseBizIds.praiseContainer) as LinearLayout }

    private var exposureReported = false

    override fun getContentLayoutId(): Int {
        return BaseBizLayouts.praiseDialogLayout
    }

    override fun initViews() {
        titleView.text = PraiseDialogConfigHelper.title
        subtitleView.text = PraiseDialogConfigHelper.subtitle
        positiveButton.text = PraiseDialogConfigHelper.positiveBtnText
        negativeButton.text = PraiseDialogConfigHelper.negativeBtnText

        SkinHelper.setViewBackgroundRes(container, ResDrawables.dialogBackground)

        closeButton.setOnClickListener { dismissDialog() }
        positiveButton.setOnClickListener {
            // 前往应用商店评价
            AppMarketUtil.gotoGooglePlay(context, context?.packageName)
            dismissDialog()
        }
        negativeButton.setOnClickListener {
            // 跳转至配置的页面
            context?.let {
                RouterFacade.requestFromString(it, PraiseDialogConfigHelper.negativePageUrl).start()
            }
            dismissDialog()
        }

        bindReportEvents()
    }

    override fun onResume() {
        super.onResume()
        if (!exposureReported) {
            ElementReporter.setLogicParent(view, PageReport.getPageView(null as View?))
            ElementReporter.ElementReporterBuilder().setElementWithId(view, "em_window_good_review")
                .report()
            ElementReporter.reportExposure(view, null)
            exposureReported = true
        }
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
        val dialog = this.dialog ?: return
        val window = dialog.window ?: return
        val attr = window.attributes
        attr.width = DimenUtils.getDimenPixel(ResDimens.popDialogWidth)
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        attr.gravity = Gravity.CENTER
        window.attributes = attr
        window.setWindowAnimations(ResourceIdSubset.popDialogAnimation)
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    /**
     * 绑定上报事件
     */
    private fun bindReportEvents() {
        ElementReporter.ElementReporterBuilder().setElementWithId(positiveButton, "em_window_btn")
            .setEnableExposure(false)
            .setClickReportAll(true)
            .putParams(MapBuilder().put("window_btn_type", "yes").params)
            .report()
        ElementReporter.ElementReporterBuilder().setElementWithId(negativeButton, "em_window_btn")
            .setEnableExposure(false)
            .setClickReportAll(true)
            .putParams(MapBuilder().put("window_btn_type", "no").params)
            .report()
        ElementReporter.ElementReporterBuilder().setElementWithId(closeButton, "em_close")
            .setEnableExposure(false)
            .setClickReportAll(true)
            .report()
    }
}
