/*
 * Hosts the page where the user sets how often they receive pushes, with the list itself owned by
 * PushFrequencySettingView. onCreate sets the layout, then `init` binds and starts that view, and
 * `setPageInfo` registers a page report whose only parameter is the selection index read from
 * NotifyGuidePrefs. Touch and configuration events pass through EventCollector around the normal
 * Activity handling. In each method except `disableReplace`, if PatchRedirectCenter returns a
 * redirector for this class and method number, the call goes to it instead; constructors still run
 * on afterwards, while other methods return at once.
 */
package com.tencent.news.usergrowth.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.api.ReportParamsProvider
import com.tencent.news.autoreport.reportActivityClick
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.biz.user.growth.GrowthLayoutIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.usergrowth.controller.NotifyGuidePrefs
import com.tencent.news.usergrowth.view.PushFrequencySettingView
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 消息推送频率设置页面
 */
@LandingPage(path = ["/settings/push_frequency"])
class PushFrequencySettingActivity : BaseBizActivity() {
    /**
     * 消息推送频率设置控件
     */
    lateinit var listContainer: PushFrequencySettingView

    /**
     * The redirector is only notified here; the object is still built normally whatever it does.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12426, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the layout that call sets.
     * Reading listContainer before this assignment throws UninitializedPropertyAccessException.
     */
    fun init() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12426, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        listContainer = findViewById(GrowthViewIds.listContainer)

        listContainer.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12426, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(GrowthLayoutIds.activityPushFrequencySetting)

        // The view is bound before the page report is registered.
        init()
        setPageInfo()
    }

    /**
     * Registers this Activity under the page id "pg_setting_push_freq" with an empty second
     * argument. The parameters come from VoteOptionReport, which reads the stored selection only
     * when its getReportParams is called.
     */
    fun setPageInfo() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12426, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        reportActivityClick(
            "pg_setting_push_freq", ""
        ) {

            it.dynamicParams(VoteOptionReport(null))
        }
    }

    /**
     * No redirector check here. The result simply follows ImmersiveChecker.isImmersiveAllowed for
     * this Activity.
     */
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    /**
     * EventCollector is told about the event twice: before dispatch with false and true, then
     * after dispatch with the real result and false. The result of super is returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12426, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, event) as Boolean
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val dispatchTouchEvent: Boolean = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12426, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, newConfig)
            return
        }
        super.onConfigurationChanged(newConfig)
        // The collector is notified only after the base class has handled the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    /**
     * Supplies the report parameters for this page. The data it wraps is always null here, so
     * every value comes from NotifyGuidePrefs.
     */
    class VoteOptionReport(data: Void?) : ReportParamsProvider<Void?>(data) {
        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12424, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, data)
            }
        }

        override fun getReportParams(): Map<String, Any> {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12424, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Map<String, Any>
            }
            // Returns a single entry whose value is whatever index getSelectIndex reports at that
            // moment.
            return mapOf(
                "vote_option_id" to NotifyGuidePrefs.instance.getSelectIndex()
            )
        }
    }
}
