/*
 * Shows the details of one login device, reached through the router path. onCreate first reads a
 * Devices object from the intent extras, then inflates the layout and finds the title bar and five
 * setting rows. It then fills each row's right-hand text from the matching device field. The
 * remaining overrides register slide interceptors with a registry and report touch and
 * configuration events to EventCollector.
 */
package com.tencent.news.biz.privacysetting.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.VisibleForTesting
import com.tencent.news.biz.privacysetting.model.Devices
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.biz.setting.SettingViewIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.view.settingitem.SettingItemView2
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.io.Serializable

@LandingPage(path = ["/personal/message/info/loginDevice"])
class LoginDeviceInfoActivity : BaseActivity() {

    private var deviceNameItem: SettingItemView2? = null

    private var updateTimeItem: SettingItemView2? = null

    private var locationItem: SettingItemView2? = null

    private var loginTypeItem: SettingItemView2? = null

    private var appItem: SettingItemView2? = null

    private var deviceInfo: Devices? = null

    @VisibleForTesting
    var titleBar: TitleBarType1? = null

    /**
     * parseIntent must run before initView, because initView ends in refreshDeviceInfo, which
     * reads deviceInfo.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        parseIntent()
        initView()
    }

    fun parseIntent() {
        // With no intent or no extras the method returns early, and deviceInfo stays null.
        val extras = intent?.extras ?: return
        val serializable: Serializable? = extras.getSerializable("key_device_info")
        // The safe cast yields null instead of throwing when the extra under key_device_info is
        // missing or is not a Devices.
        deviceInfo = serializable as? Devices
    }

    @VisibleForTesting
    fun initView() {
        setContentView(SettingLayoutIds.activityLoginDeviceInfo)
        titleBar = findViewById(ResIds.titleBar) as TitleBarType1?
        titleBar?.setTitleText("\u8bbe\u5907\u8be6\u60c5")
        deviceNameItem = findViewById(SettingViewIds.deviceNameItem) as SettingItemView2?
        updateTimeItem = findViewById(SettingViewIds.updateTimeItem) as SettingItemView2?
        locationItem = findViewById(SettingViewIds.locationItem) as SettingItemView2?
        loginTypeItem = findViewById(SettingViewIds.loginTypeItem) as SettingItemView2?
        appItem = findViewById(SettingViewIds.appItem) as SettingItemView2?
        refreshDeviceInfo()
    }

    /**
     * Each row gets its device field as is, so a null deviceInfo or a null field reaches
     * setRightDesc as null.
     */
    fun refreshDeviceInfo() {
        deviceNameItem?.setRightDesc(deviceInfo?.device_nick)
        updateTimeItem?.setRightDesc(deviceInfo?.update_at)
        locationItem?.setRightDesc(deviceInfo?.loc)
        loginTypeItem?.setRightDesc(deviceInfo?.logintype)
        appItem?.setRightDesc(deviceInfo?.app)
    }

    /**
     * Interceptors are keyed by this activity in the shared registry, and removeSlideCaller
     * removes them with the same key.
     */
    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    /**
     * Whether replacement is disabled follows the immersive check for this activity.
     */
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    /**
     * The collector hears of each event twice. The first call comes before dispatch, with false
     * and true as its last two arguments. The second comes after dispatch, with the real result
     * and false.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(motionEvent)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }
}
