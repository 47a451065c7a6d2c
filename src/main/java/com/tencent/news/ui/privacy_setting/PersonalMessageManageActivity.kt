/*
 * Shows a personal-information management screen with three setting rows, each of which opens
 * another router path. onCreate hands off to initViews, which sets the layout first and only then
 * reads the lazily found rows and the title bar. Each row click starts its route between
 * EventCollector's before-click and after-click callbacks. Touch dispatch and configuration
 * changes are also forwarded to EventCollector around the super calls.
 */
package com.tencent.news.ui.privacy_setting

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.VisibleForTesting
import com.tencent.news.privacy.PrivacyDrawableRes
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.view.settingitem.SettingItemView2
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 个人信息查阅与管理
 */
@LandingPage(path = ["/personal/message/manage"])
class PersonalMessageManageActivity : BaseActivity() {
    /**
     * Each row is found on its first read, which happens in initViews after setContentView. Lazy
     * keeps whatever that first lookup returned, so reading a row before the layout is set would
     * keep a missing view.
     */
    private val loginDeviceManage by lazy { findViewById<SettingItemView2>(PrivacyIdRes.loginDeviceManage) }
    private val currentDeviceInfo by lazy { findViewById<SettingItemView2>(PrivacyIdRes.currentDeviceInfo) }
    private val otherDeviceInfo by lazy { findViewById<SettingItemView2>(PrivacyIdRes.otherDeviceInfo) }

    /**
     * Nullable and assigned only in initViews, so it stays null until that runs. The safe call on
     * the title text tolerates a layout without this id.
     */
    @VisibleForTesting
    var titleBar: TitleBarType1? = null

    @VisibleForTesting
    fun initViews() {
        setContentView(PrivacyDrawableRes.personalMessageManageLayout)

        titleBar = findViewById(ResIds.titleBar)
        titleBar?.setTitleText("个人信息查阅与管理")

        // The three rows are wired the same way and differ only in the router path their handler
        // starts.
        ViewUtils.onClickSafe(loginDeviceManage) { view -> openLoginDevices(view) }
        ViewUtils.onClickSafe(currentDeviceInfo) { view -> openCurrentDevice(view) }
        ViewUtils.onClickSafe(otherDeviceInfo) { view -> openOtherDevices(view) }
    }

    /**
     * Calls onViewClickedBefore, starts the route and then calls onViewClicked, so the collector's
     * two callbacks surround the navigation request.
     */
    private fun openLoginDevices(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        RouterFacade.requestFromString(context, "/personal/message/loginDevices").start()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun openCurrentDevice(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        RouterFacade.requestFromString(context, "/personal/message/currentDevice").start()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun openOtherDevices(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        RouterFacade.requestFromString(context, "/personal/message/other").start()
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * Registers the interceptor in the shared registry under this activity. removeSlideCaller
     * undoes the registration with the same pair.
     */
    override fun addSlideCaller(caller: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, caller)
    }

    override fun disableReplace() = ImmersiveChecker.isImmersiveAllowed(this)

    override fun removeSlideCaller(caller: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller)
    }

    /**
     * Reports the event to the collector before dispatch with false as the result. It then reports
     * again with the real result from super and returns that result unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // 切面编程把activity的dispatchTouchEvent的入参和所有返回都全部织入了相关代码
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
