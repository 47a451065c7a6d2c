/*
 * Activity at the router path shows a read-only list of facts about the current device: OS name,
 * OS version, screen resolution, device id, QIMEI and time zone. onCreate runs initViews, which
 * inflates the layout, binds each row and fills them once through refreshDeviceInfo. Values are
 * not re-read later unless refreshDeviceInfo is called again. The remaining overrides register
 * slide interceptors in a registry keyed by this activity, and report touch and configuration
 * events to EventCollector.
 */
package com.tencent.news.ui.privacy_setting

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.VisibleForTesting
import com.tencent.news.privacy.PrivacyDrawableRes
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.view.settingitem.SettingItemView2
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.shareprefrence.QimeiStore
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.TimeZone

@LandingPage(path = ["/personal/message/currentDevice"])
class CurrentDeviceInfoActivity : BaseActivity() {

    // 页面UI组件
    @VisibleForTesting
    var titleBar: TitleBarType1? = null
    /**
     * Each row field stays null until initViews runs, and findViewById gives null if the id is
     * absent from the layout; the safe calls in refreshDeviceInfo then skip that row.
     */
    @JvmField
    var osNameItem: SettingItemView2? = null              // 操作系统名称
    @JvmField
    var osVersionItem: SettingItemView2? = null           // 操作系统版本
    @JvmField
    var resolutionItem: SettingItemView2? = null          // 分辨率
    @JvmField
    var deviceIdItem: SettingItemView2? = null            // 设备编码
    @JvmField
    var qimeiItem: SettingItemView2? = null               // QIMEI
    @JvmField
    var timeZoneItem: SettingItemView2? = null            // 时区

    /**
     * setContentView must come before the lookups, and refreshDeviceInfo must come last so that
     * the rows it writes to are already bound.
     */
    @VisibleForTesting
    fun initViews() {
        setContentView(PrivacyDrawableRes.activity_current_device_info)
        titleBar = findViewById<TitleBarType1>(ResIds.title_bar)
        titleBar?.setTitleText("当前设备信息")
        osNameItem = findViewById<SettingItemView2>(PrivacyIdRes.os_name_item)
        osVersionItem = findViewById<SettingItemView2>(PrivacyIdRes.os_version_item)
        resolutionItem = findViewById<SettingItemView2>(PrivacyIdRes.resolution_item)
        deviceIdItem = findViewById<SettingItemView2>(PrivacyIdRes.device_id_item)
        qimeiItem = findViewById<SettingItemView2>(PrivacyIdRes.qimei_item)
        timeZoneItem = findViewById<SettingItemView2>(PrivacyIdRes.time_zone_item)

        refreshDeviceInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * 刷新设备信息
     */
    fun refreshDeviceInfo() {
        // Each value is read at the moment of the call, so calling this again picks up changes
        // such as a new default time zone.
        osNameItem?.setRightDesc("Android")
        osVersionItem?.setRightDesc(Build.VERSION.RELEASE)
        resolutionItem?.setRightDesc(getScreenResolution())
        deviceIdItem?.setRightDesc(DeviceIdHelper.getDeviceId())
        qimeiItem?.setRightDesc(QimeiStore.getQimei())
        // getDisplayName with no arguments gives the long, non-daylight name in the default
        // locale, not an id like an offset string.
        timeZoneItem?.setRightDesc(TimeZone.getDefault().getDisplayName())
    }

    /**
     * 获取屏幕分辨率
     */
    fun getScreenResolution(): String {
        // The two sizes are joined as width, then an asterisk, then height; for example 1080 and
        // 2340 give "1080*2340".
        val width = ScreenUtils2.getScreenWidth()
        val height = ScreenUtils2.getScreenHeight()
        return "${width.toString()}*${height.toString()}"
    }

    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }

    /**
     * Replacement is disabled whenever the immersive check allows this activity.
     */
    override fun disableReplace() = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The collector is told about the event twice: first before dispatch with false and true,
        // then after with the real result and false. The result from super is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val ret = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false)
        return ret
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The collector hears about the new configuration only after the base class has applied
        // it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
