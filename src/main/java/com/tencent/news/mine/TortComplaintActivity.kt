/*
 * Shows a settings screen with two entries, a complaint guide and a complaint notice; tapping one
 * opens its URL through the router. onCreate sets the layout before the lazily found views are
 * touched, styles their dividers, then wires the clicks. Each URL comes from remote config and
 * falls back to a local string resource. Touch dispatch, configuration changes and clicks are
 * reported to the event collector both around and after the normal handling.
 */
package com.tencent.news.mine

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.biz.setting.SettingStringIds
import com.tencent.news.biz.setting.SettingViewIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.view.settingitem.SettingItemView2
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar
import com.tencent.news.user.UserColorRes
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/settings/tort/complaint"])
class TortComplaintActivity : BaseActivity() {

    /**
     * Resolved on first access and then cached, so it must not be read before setContentView has
     * inflated the layout.
     */
    val titleBar: BaseTitleBar by lazy {
        findViewById<BaseTitleBar>(ResIds.titleBar)
    }

    val tortComplaintGuide: SettingItemView2 by lazy {
        findViewById<SettingItemView2>(SettingViewIds.tortComplaintGuide)
    }

    val tortComplaintInform: SettingItemView2 by lazy {
        findViewById<SettingItemView2>(SettingViewIds.tortComplaintInform)
    }

    // 链接优先取远程配置，取不到时使用本地默认链接
    fun initListener() {
        // Read once when the listeners are set, so a remote value that changes later does not
        // reach the click handler already installed.
        val hostName = RemoteConfigValues.getString(
            "settingTortComplainGuideUrl",
            getString(SettingStringIds.tortComplainGuideUrl)
        )
        ViewUtils.setClickListenerSafe(tortComplaintGuide) { view ->
            onGuideClicked(this@TortComplaintActivity, hostName, view)
        }
        val hostName2 = RemoteConfigValues.getString(
            "settingTortComplainNotificationUrl",
            getString(SettingStringIds.tortComplainNotificationUrl)
        )
        ViewUtils.setClickListenerSafe(tortComplaintInform) { view ->
            onInformClicked(this@TortComplaintActivity, hostName2, view)
        }
    }

    override fun onCreate(bundle: android.os.Bundle?) {
        super.onCreate(bundle)
        setContentView(SettingLayoutIds.activityTortComplaint)
        titleBar.setTitleText(UserColorRes.tortComplaintTitle)
        tortComplaintGuide.changeDivStyle(-1, 1)
        tortComplaintInform.changeDivStyle(-1, 0)
        // Runs after setContentView, so the lazy view properties resolve to the inflated views.
        initListener()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The first report passes false as the result and true as the last flag, before dispatch.
        // The second passes the real result with false, so the collector sees the event on both
        // sides of the activity's own handling.
        EventCollector.getInstance()
            .onActivityDispatchTouchEvent(
                this,
                event,
                false,
                true
            )
        val dispatchTouchEvent = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(
            this,
            event,
            dispatchTouchEvent,
            false
        )
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded only after the superclass has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    companion object {
        /**
         * Navigation runs between the collector's before-click and after-click reports. Both
         * handlers run the same steps and differ only in the URL they receive.
         */
        private fun onGuideClicked(
            ref: TortComplaintActivity,
            hostName: String,
            v: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(v)
            RouterFacade.requestFromString(ref, hostName).navigate()
            EventCollector.getInstance().onViewClicked(v)
        }

        private fun onInformClicked(
            ref: TortComplaintActivity,
            hostName: String,
            v: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(v)
            RouterFacade.requestFromString(ref, hostName).navigate()
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
