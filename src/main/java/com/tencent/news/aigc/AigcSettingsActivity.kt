/*
 * Settings screen for an AIGC chat session. onCreate reads sessionId from the launching intent and
 * wires the clear button. Each tap shows a toast, and only while sessionId is non-blank does it
 * publish an AigcTextHolder carrying that id on RxBus, then blanks the id. The page is reported
 * once as soon as onCreate finishes.
 */
package com.tencent.news.aigc

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView
import com.tencent.news.aigc.ui.AigcTextHolder
import com.tencent.news.autoreport.PageReport
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.biz.msg.MsgViewIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.NavActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/page/aigc/settings"])
class AigcSettingsActivity : NavActivity() {
    private var sessionId: String? = null

    /**
     * The lazy lookup is only safe after setContentView. Its first access, in onCreate, comes
     * after the layout is set.
     */
    private val clearSession: TextView by lazy {
        findViewById(MsgViewIds.clearAigcSession)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MsgStyleIds.aigcSettings)

        // A missing extra leaves this null, and then taps only show the toast.
        sessionId = intent.getStringExtra("sessionId")
        clearSession.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it);
            // The toast appears on every tap, even when there is no session to clear.
            ToastHelper2.getInstance().showShort("已清除上下文关联")
            if (!sessionId.isNullOrBlank()) {
                RxBus.getDefault().publish(AigcTextHolder(sessionId!!))
                // Blanking the id makes later isNullOrBlank checks true, so each activity instance
                // publishes at most once. For example, with sessionId "s1", the first tap
                // publishes AigcTextHolder("s1") and the second tap only shows the toast.
                sessionId = ""
            }
            EventCollector.getInstance().onViewClicked(it);
        }

        setPageInfo()
    }

    override fun setPageInfo() {
        super.setPageInfo()

        // Reports the page id straight away rather than waiting for a later event.
        PageReport.PageReportBuilder()
            .setPage(this, "pg_news_sis_detail")
            .reportNow()
    }

    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }
}
