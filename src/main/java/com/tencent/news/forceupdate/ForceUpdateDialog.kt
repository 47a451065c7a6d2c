package com.tencent.news.forceupdate

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.basebiz.BaseBizIdsTwo
import com.tencent.news.basebiz.BaseBizLayouts
import com.tencent.news.commonutils.SwitchState
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.forceupdate.report.reportClickConfirm
import com.tencent.news.forceupdate.report.reportDialogError
import com.tencent.news.forceupdate.report.reportDownloadFinish
import com.tencent.news.forceupdate.report.reportShow
import com.tencent.news.global.AppInfo2
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.NewsVersion
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.skin.SkinHelper
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.MaxHeightScrollView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ForceUpdateDialog : BasePopDialogFragment(), StateListener {

    private var titleView: TextView? = null
    private var iconView: IconFontView? = null
    private var messageView: TextView? = null
    private var scrollView: MaxHeightScrollView? = null
    private var progressView: ForceUpdateProgress? = null

    private var newsVersion: NewsVersion? = null
    private var presenter: UpdateHandler = VersionUpdater(this)

    override fun getContentLayoutId(): Int {
        return BaseBizLayouts.forceUpdateDialog
    }

    override fun enableDTLogicParent(): Boolean {
        return false
    }

    override fun getNameTag(): String {
        return "force_update_dialog"
    }

    override fun enableRealShow(): Boolean {
        return Services.call(PrivacyService::class.java).hasAuthority(AppInfo2.getApplication())
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog() ?: return
        val window = dialog.window ?: return

        ImmersiveHelper.setImmersiveStatusBar(this)
        val attr = window.attributes
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.MATCH_PARENT
        attr.gravity = Gravity.CENTER
        window.attributes = attr
        window.setWindowAnimations(ResourceIdSubset.dialogAnimation)
    }

    override fun parseArguments() {
        super.parseArguments()
        newsVersion = readVersionArgument()
        if (!NewsVersion.isValid(newsVersion)) {
            dismissForce()
        }
    }

    private fun readVersionArgument(): NewsVersion? {
        val obj = arguments?.getSerializable("version")
        return if (obj is NewsVersion) obj else null
    }

    override fun initViews() {
        setCancelable(false)
        scrollView = `$`(ResIds.contentScroll) as MaxHeightScrollView?
        titleView = `$`(ResIds.dialogTitle) as TextView?
        iconView = `$`(ResIds.dialogIcon) as IconFontView?
        messageView = `$`(BaseBizIdsTwo.forceUpdateMessage) as TextView?
        progressView = `$`(BaseBizIdsTwo.forceUpdateProgress) as ForceUpdateProgress?
        scrollView?.setMaxHeight(AdaptStrategy.DensityUtils.dpToPx(180))
        messageView?.text = presenter.resolveUrl(newsVersion?.message)
        initClickListener()
        reportShow()
    }

    override fun bindData() {
        super.bindData()
        presenter.installIfReady(newsVersion)
    }

    override fun addListeners() {
        setViewOnClickListener(BaseBizIdsTwo.forceUpdateProgress) { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        mDialogClickListener?.onDialogDismiss(this)
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun initClickListener() {
        mDialogClickListener = object : BasePopDialogFragment.DialogClickListener {
            override fun onDialogShow(fragment: BasePopDialogFragment?) {}
            override fun onDialogAction(fragment: BasePopDialogFragment?) {}
            override fun onDialogDismiss(fragment: BasePopDialogFragment?) {
                val version = newsVersion
                if (version == null || !NewsVersion.isValid(version)) {
                    dismissForce()
                    return
                }
                ForceUpdateManager.logVersion("onConfirm", version)
                presenter.startDownload(version)
                reportClickConfirm()
            }
        }
    }


    override fun setState(state: State, progress: Int) {
        ViewUtils.setVisibleOrGone(iconView, false)
        SkinHelper.setTextColorRes(titleView, AttrRes2.titleColorNormal)
        when (state) {
            State.ReadyDownload -> {
                titleView?.text = "升级提示"
                progressView?.setState(state, progress)
            }
            State.Downloading -> {
                if (progress !in 0..100) return
                titleView?.text = "下载中"
                progressView?.setState(state, progress)
            }
            State.ReadyInstall -> {
                titleView?.text = "下载完成"
                progressView?.setState(state, progress)
                reportDownloadFinish()
            }
            State.Retry -> {
                titleView?.text = "下载中断"
                progressView?.setState(state, progress)
                ViewUtils.setVisibleOrGone(iconView, true)
                SkinHelper.setTextColorRes(titleView, AttrRes2.titleColorRetry)
            }
            else -> {
            }
        }
    }

    private fun dismissForce() {
        dismissAllowingStateLoss()
        SwitchState.setEnabled(false)
        reportDialogError()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        SwitchState.setEnabled(false)
    }

    companion object {

        @JvmStatic
        fun newInstance(version: NewsVersion?): ForceUpdateDialog {
            return ForceUpdateDialog()
                .let {
                    it.arguments = Bundle().apply {
                        putSerializable("version", version)
                    }
                    it
                }
        }

    }

}
