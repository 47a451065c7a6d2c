package com.tencent.news.biz.morningpost.view.pendant

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Biz724StringRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SkinIconFontView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class RedFlowerDialogFragment() : BasePopDialogFragment() {

    // The config holds click actions and cannot be saved, so a dialog that the framework restores
    // after recreation has none and closes itself in initViews.
    lateinit var config: RedFlowerFragmentConfig
        private set

    constructor(config: RedFlowerFragmentConfig) : this() {
        this.config = config
    }

    private val imgView by lazy { `$`(Biz724IdRes.imgView) as AsyncImageView }
    private val title by lazy { `$`(Biz724IdRes.title) as TextView }
    private val titleTips by lazy { `$`(Biz724IdRes.titleTips) as TextView }
    private val closeBtn by lazy { `$`(Biz724IdRes.closeBtn) as SkinIconFontView }
    private val content by lazy { `$`(Biz724IdRes.content) as TextView }
    private val privacy by lazy { `$`(Biz724IdRes.privacy) as TextView }
    private val positiveBtn by lazy { `$`(Biz724IdRes.positiveBtn) as TextView }
    private val negativeBtn by lazy { `$`(Biz724IdRes.negativeBtn) as TextView }
    private val jumpBtn by lazy { `$`(Biz724IdRes.jumpBtn) as TextView }
    private val jumpBtnContainer by lazy { `$`(Biz724IdRes.jumpBtnContainer) as View }
    private val containerView by lazy { `$`(Biz724IdRes.containerView) as LinearLayout }
    private val bgView by lazy { `$`(Biz724IdRes.bgView) as AsyncImageView }

    override fun getContentLayoutId(): Int {
        return Cell724Ids.redFlowerDialog
    }

    override fun initViews() {
        if (!this::config.isInitialized) {
            dismissDialog()
            return
        }
        title.text = config.title
        titleTips.text = config.titleTips
        closeBtn.setOnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            dismissDialog()
            EventCollector.getInstance().onViewClicked(v)
        }

        bindTitle()

        jumpBtn.text = config.jumpStr
        positiveBtn.text = config.btnStr
        if (!com.tencent.news.config.rdelivery.RDConfig.getBoolean("show_jump_btn_to_gongyi_page") && jumpBtnContainer?.visibility != View.GONE) {
            jumpBtnContainer?.visibility = View.GONE
        }
        if (!config.btnIsLight) {
            com.tencent.news.skin.SkinHelper.setViewBackgroundRes(
                positiveBtn,
                com.tencent.news.biz_724.Biz724DrawableRes.positiveBtnBg
            )
        } else {
            com.tencent.news.skin.SkinHelper.setViewBackgroundRes(
                positiveBtn,
                com.tencent.news.res.ResIdsPrimary.positiveBtnLightBg
            )
        }
        com.tencent.news.skin.SkinHelper.loadImageWithDefault(
            imgView,
            config.sheetTopRightIconDayUrl,
            config.sheetTopRightIconNightUrl,
            0
        )
        positiveBtn.setOnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            config.btnAction?.invoke()
            if (config.redState == "2") {
                saveAgreed()
            }
            dismissDialog()
            EventCollector.getInstance().onViewClicked(v)
        }
        jumpBtn.setOnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            config.jumpAction?.invoke()
            dismissDialog()
            EventCollector.getInstance().onViewClicked(v)
        }
        bindBgView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
        window.setWindowAnimations(com.tencent.news.res.ResourceIdSubset.bottomDialogAnim)
        setupReport()
        setupPrivacyAgreement()
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    override fun refreshUi() {
        bindBgView()
        bindTitle()
    }

    private fun saveAgreed() {
        AppUtil.getSharedPreferences("sp_red_flower_privacy", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("agreed", true)
            .apply()
    }

    private fun isPrivacyAgreed(): Boolean {
        return AppUtil.getSharedPreferences("sp_red_flower_privacy", Context.MODE_PRIVATE)
            .getBoolean("agreed", false)
    }

    private fun bindBgView() {
        com.tencent.news.skin.SkinHelper.setViewBackgroundRes(
            bgView,
            com.tencent.news.biz_724.Biz724DrawableRes.sheetBg
        )
        containerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                containerView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                val containerWidth = containerView.measuredWidth
                val containerHeight = containerView.measuredHeight
                ViewUtils.setLayoutSize(bgView, containerWidth, containerHeight)
                com.tencent.news.skin.SkinHelper.loadImageWithDefault(
                    bgView,
                    config.sheetTopBgDayUrl,
                    config.sheetTopRightIconNightUrl,
                    0
                )
                com.tencent.news.skin.SkinHelper.loadImageWithDefault(
                    bgView,
                    config.sheetTopBgDayUrl,
                    config.sheetTopBgNightUrl,
                    0
                )
            }
        })
        bgView.requestLayout()
    }

    private fun bindTitle() {
        content.text = config.content
        ViewUtils.setLayoutSize(content, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        content.requestLayout()
        content.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                content.viewTreeObserver.removeGlobalOnLayoutListener(this)
                val contentWidth = content.measuredWidth
                val contentHeight = content.measuredHeight
                ViewUtils.setLayoutSize(content, contentWidth, contentHeight)
            }
        })
    }

    // 判断是否上报过展示
    private var bloomShown = false

    private fun setupReport() {

        com.tencent.news.autoreport.ElementReporter.setLogicParent(positiveBtn, view)
        com.tencent.news.autoreport.ElementReporter.setLogicParent(jumpBtn, view)
        com.tencent.news.autoreport.ElementReporter.setLogicParent(closeBtn, view)

        // 大按钮模块 上报
        positiveBtn.reportExposure("em_window_btn") { builder ->
            builder.setDynamicParams {
                val params = mutableMapOf<String, String>()
                if (config.redState == "1") {
                    // 去收听早报
                    params.put("window_btn_type", "listen_zaobao")
                } else if (config.redState == "2") {
                    // 立即领取
                    params.put("window_btn_type", "get_it_now")
                }
                params
            }
        }
        // 小按钮模块 上报
        jumpBtn.reportExposure("em_window_btn") { builder ->
            builder.setDynamicParams {
                val params = mutableMapOf<String, String>()
                if (config.redState == "1") {
                    params.put("window_btn_type", "donate_bloom0")
                } else {
                    params.put("window_btn_type", "donate_bloom1")
                }
                params
            }
        }
        // 关闭按钮模块 上报
        closeBtn.reportViewClick("em_close")
        // 盛开模块 上报
        if (!bloomShown) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(view, "em_window_bloom")
                .setDynamicParams {
                    val params = mutableMapOf<String, String>()
                    val redState = config.redState
                    val isCountingDown = config.isCountingDown
                    when (redState) {
                        "1" -> {
                            if (isCountingDown) {
                                params.put("bloom_type", "2")
                            } else {
                                params.put("bloom_type", "1")
                            }
                        }
                        "2" -> {
                            params.put("bloom_type", "3")
                        }
                        "3" -> {
                            params.put("bloom_type", "4")
                        }
                    }
                    params
                }
                .setClickReportAll(false)
                .setEnableExposure(true)
                .report()
            bloomShown = true
        }
    }

    private fun setupPrivacyAgreement() {
        if (isPrivacyAgreed() || config.redState != "2") {
            privacy.run {
                if (visibility != View.GONE) visibility = View.GONE
            }
            negativeBtn.run {
                if (visibility != View.GONE) visibility = View.GONE
            }
        } else {
            positiveBtn.text = "同意授权并领取"
            val allText = getString(Biz724StringRes.privacyTips)
            val builder = SpannableStringBuilder(allText)
            val privacyService = Services.call(PrivacyService::class.java)
            privacyService.appendPlainSpan(privacy.context, allText, builder, null)
            privacyService.appendClickableSpan(privacy.context, allText, builder, null)
            privacy.movementMethod = LinkMovementMethod.getInstance()
            privacy.text = builder
            negativeBtn.setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                dismissDialog()
                EventCollector.getInstance().onViewClicked(v)
            }
        }
    }
}
