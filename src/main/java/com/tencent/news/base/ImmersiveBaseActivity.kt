/*
 * Activity base that decides in onCreate whether to turn on the immersive status bar and stores
 * the bar mode flags that ImmersiveHost callers set. Immersive mode ends up on only when
 * shouldEnableImmersiveMode is true, the page is not blacklisted, and ImmersiveHelper reports
 * success. Touch dispatch and configuration changes are also reported to EventCollector.
 */
package com.tencent.news.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.JvmField

abstract class ImmersiveBaseActivity : LifeCycleBaseActivity(), ImmersiveHelper.ImmersiveHost {
    /**
     * Written only by setEnableImmersiveMode and read through isImmersiveEnabled().
     */
    private var isImmersiveEnabled = false

    /**
     * 通知状态栏颜色
     */
    @JvmField
    var mIsStatusBarLightMode: Boolean = false
    /**
     * 导航栏颜色
     */
    @JvmField
    var mIsNavigationBarDarkMode: Boolean = false

    override fun isImmersiveEnabled() = this.isImmersiveEnabled

    /**
     *  当前页面是否是是 状态栏不改变的黑名单页面
     */
    override fun isInImmersiveBlackList(): Boolean {
        return ImmersiveHelper.isInImmersiveBlackList()
    }

    /**
     * 导航栏是否为深色模式
     */
    override fun isNavigationBarDarkMode() = this.mIsNavigationBarDarkMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shouldEnableImmersiveMode = shouldEnableImmersiveMode()
        // Same as should && !blacklisted: true and not blacklisted passes true, and a blacklisted
        // page or false passes false.
        setEnableImmersiveMode(if (shouldEnableImmersiveMode) !isInImmersiveBlackList() else shouldEnableImmersiveMode)
    }

    /**
     * 设置是否开启沉浸式
     */
    open fun setEnableImmersiveMode(enable: Boolean) {
        this.isImmersiveEnabled = when {
            // Stores the helper's result, so a failed setup leaves immersive mode off.
            enable -> ImmersiveHelper.setImmersiveStatusBar(this)
            else -> false
        }
    }

    /**
     * 设置导航栏颜色
     */
    override fun setImmersiveNavigationBarDarkMode(darkMode: Boolean) {
        this.mIsNavigationBarDarkMode = darkMode
    }

    /**
     * 设置状态栏颜色
     */
    override fun setImmersiveStatusBarLightMode(lightMode: Boolean) {
        this.mIsStatusBarLightMode = lightMode
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    /**
     * 页面默认开启沉浸式(开关式)
     */
    open fun shouldEnableImmersiveMode() = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Reported twice around super: before dispatch with false and true, then after with
        // super's result and false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        return super.dispatchTouchEvent(ev).also { flag ->
            EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, flag, false)
        }
    }

    /**
     * 页面配置
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    /**
     * @return 返回 Activity 自身作为 Context
     */
    override fun getContext(): Context {
        return this
    }

    override fun isStatusBarLightMode(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun isFullScreenMode(): Boolean {
        return true
    }

    /**
     * 是标题栏沉浸式
     */
    override fun isSupportTitleBarImmersive(): Boolean {
        return true
    }
}
