/*
 * Activity at the router path shows a read-only list of account and app details: account id, IMEI,
 * app name, channel, app version and language. onCreate runs initViews, which inflates the layout,
 * binds each row and fills them once through refreshAppInfo. App name, version and language are
 * fixed text, while the other rows are read from helpers at call time. The remaining overrides
 * handle slide interceptor registration and report touch and configuration events to
 * EventCollector, in the same way as the current device screen.
 */
package com.tencent.news.ui.privacy_setting

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.VisibleForTesting
import com.tencent.news.oauth.SuidFetcher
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
import com.tencent.news.utilshelper.ChannelInfo2
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/personal/message/other"])
class OtherDeviceInfoActivity : BaseActivity() {

    // 页面UI组件
    @VisibleForTesting
    var titleBar: TitleBarType1? = null
    /**
     * Each row stays null until initViews binds it, and a row whose id is missing from the layout
     * stays null and is skipped by the safe calls.
     */
    @JvmField
    var accountItem: SettingItemView2? = null            // 账号
    @JvmField
    var imeiItem: SettingItemView2? = null               // IMEI
    @JvmField
    var appNameItem: SettingItemView2? = null            // App名称
    @JvmField
    var channelItem: SettingItemView2? = null            // 渠道
    @JvmField
    var appVersionItem: SettingItemView2? = null         // App版本
    @JvmField
    var languageItem: SettingItemView2? = null           // 语言

    /**
     * The order matters: layout first, then lookups, then refreshAppInfo, so the rows exist before
     * they are filled.
     */
    @VisibleForTesting
    fun initViews() {
        setContentView(PrivacyDrawableRes.activity_other_device_info)
        titleBar = findViewById<TitleBarType1>(ResIds.title_bar)
        titleBar?.setTitleText("其他信息")
        accountItem = findViewById<SettingItemView2>(PrivacyIdRes.account_item)
        imeiItem = findViewById<SettingItemView2>(PrivacyIdRes.imei_item)
        appNameItem = findViewById<SettingItemView2>(ResIds.app_name_item)
        channelItem = findViewById<SettingItemView2>(PrivacyIdRes.channel_item)
        appVersionItem = findViewById<SettingItemView2>(ResIds.app_version_item)
        languageItem = findViewById<SettingItemView2>(PrivacyIdRes.language_item)

        refreshAppInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * 刷新App信息
     */
    fun refreshAppInfo() {
        // The account row shows the SUID from the fetcher's shared instance, as it is at this
        // moment.
        accountItem?.setRightDesc(SuidFetcher.getInstance().getSuid())
        // A null IMEI becomes an empty string, so the row shows blank text rather than null.
        imeiItem?.setRightDesc(DeviceIdHelper.getImei() ?: "")
        // These three rows are literal text and do not change with the installed package or the
        // device locale.
        appNameItem?.setRightDesc("示例应用")
        channelItem?.setRightDesc(getChannelName())
        appVersionItem?.setRightDesc("7.5.66")
        languageItem?.setRightDesc("简体中文")
    }

    /**
     * 获取渠道名称
     */
    fun getChannelName(): String {
        // The raw channel code is matched exactly as a string against seven known codes; for
        // example "13646" yields its fixed label. Any other code, including null or an empty one,
        // falls through to the generic other-channel label.
        return when (ChannelInfo2.getChannel()) {
            "96" -> "华为应用市场"
            "303" -> "OPPO应用市场"
            "277" -> "VIVO应用市场"
            "826" -> "小米应用市场"
            "203" -> "魅族应用市场"
            "157" -> "三星应用市场"
            "13646" -> "应用宝"
            else -> "其他渠道"
        }
    }

    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }

    override fun disableReplace() = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The collector is called before dispatch with false and true, and after it with the real
        // result and false. The result is passed back unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val ret = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false)
        return ret
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes are forwarded to the collector after the base class has handled
        // them.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
