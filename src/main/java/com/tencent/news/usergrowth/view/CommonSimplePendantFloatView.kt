/*
 * Shows a floating pendant that plays a Lottie animation loaded from a config URL, routes taps,
 * and removes itself when closed or after a timeout. setData must run first, because it fills the
 * lateinit page id and config that the click listeners, the hide timer and the exposure report all
 * read. Closing, by the close button or the timer, notifies GrowthUriHandler with the page id
 * before removal. Removal cancels any pending hide task on the main thread.
 */
package com.tencent.news.usergrowth.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.autoreport.bindViewReport
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.base.QuitUtils
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.usergrowth.api.GrowthUriHandler
import com.tencent.news.usergrowth.api.interfaces.SafeRemovableView
import com.tencent.news.usergrowth.model.SimplePendantConfig
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.LottieAnimationEx

class CommonSimplePendantFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), SafeRemovableView {

    private lateinit var pageIdentifier: String
    private lateinit var pendantConfig: SimplePendantConfig
    /**
     * Holds the id that TimerTaskManager returns for the pending auto-hide, so a later setData or
     * a removal can cancel it.
     */
    private var hideDelayTask: String? = null

    /**
     * Each lazy lookup runs on first access, which happens in init only after the layout is
     * inflated into this view.
     */
    private val animViewsWrapper: View by lazy {
        findViewById(GrowthViewIds.pendantAnimWrapper)
    }
    private val staticAnimView: LottieAnimationEx by lazy {
        findViewById(GrowthViewIds.pendantLottieView)
    }

    private val closeBtnWrapper: View by lazy {
        findViewById(GrowthViewIds.pendantCloseWrapper)
    }

    init {
        LayoutInflater.from(context).inflate(GrowthDrawableIds.pendantFloatLayout, this, true)
        staticAnimView.loop(true)
        initListener()
    }

    private fun initListener() {
        // Reads pendantConfig, so a tap is only handled once setData has set the config.
        animViewsWrapper.setOnClickListener {
            // opType 2 opens the configured jumpUrl
            val hasValidPendantUrl =
                pendantConfig.opType == 2 && !pendantConfig.jumpUrl.isNullOrEmpty()
            if (hasValidPendantUrl) {
                RouterFacade.requestFromString(context, pendantConfig.jumpUrl).start()
            } else {
                // Any other opType, or opType 2 with a null or empty jumpUrl, falls back to
                // QuitUtils.quitActivity2.
                QuitUtils.quitActivity2(context)
            }
        }
        closeBtnWrapper.setOnClickListener {
            manualClose()
        }
    }

    private fun manualClose() {
        Services.get(GrowthUriHandler::class.java)?.onOpen(pageIdentifier)
        safeRemoveView()
    }

    private fun setDelayHideTask() {
        // Cancelling first keeps only one hide timer alive when setData is called again.
        TimerTaskManager.getInstance().cancel(hideDelayTask)
        // showTime is in seconds. For example, 5 posts the close at 5000 ms, while 0 or less keeps
        // the pendant until it is closed by hand.
        if (pendantConfig.showTime > 0) {
            hideDelayTask = TimerTaskManager.getInstance().postDelayed({
                // Hands the timer callback to the main thread before any view is touched.
                AppUtil.postToMainThread {
                    manualClose()
                }
            }, pendantConfig.showTime * 1000L)
        }
    }

    private fun setupReport(dropLabel: View?) {
        bindViewReport(this, dropLabel)
        animViewsWrapper.reportExposureOnce("em_event_pendant") {
            it.putParam("pendant_type", pendantConfig.pendantId)
        }
    }

    override fun safeRemoveView() {
        AppUtil.runOnMainThread {
            TimerTaskManager.getInstance().cancel(hideDelayTask)
            hideDelayTask = ""
            ViewUtils.removeViewSafely(this)
        }
    }

    fun setData(dropLabel: View?, pageIdentifier: String, pendantConfig: SimplePendantConfig) {
        this.pageIdentifier = pageIdentifier
        this.pendantConfig = pendantConfig

        staticAnimView.setAnimationFromUrl(pendantConfig.lottieUrl, "loop")
        // Forces visibility on before playback, so an animation view that was hidden shows the new
        // animation.
        if (staticAnimView?.visibility != View.VISIBLE) {
            staticAnimView?.visibility = View.VISIBLE
        }
        staticAnimView.playAnimation()
        setDelayHideTask()
        setupReport(dropLabel)
    }
}
