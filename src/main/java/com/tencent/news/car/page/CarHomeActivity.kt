/*
 * Car-mode home screen on the car/horizontal landing path. On creation it asks for privacy consent
 * if missing, sets up the media session, app-state listening and an optional screen on/off
 * receiver, reports the page and triggers a refresh, and onDestroy tears the listeners down. A
 * back key release is consumed and either minimizes the app or runs a press-twice-to-exit flow.
 */
package com.tencent.news.car.page

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import car.api.model.CarChannelModel

import com.tencent.news.AppStringIds
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.autoreport.PageReport.PageReportBuilder
import com.tencent.news.base.ForceDarkHelper
import com.tencent.news.car.CarDrawableRes
import com.tencent.news.car.controller.CarAudioManager
import com.tencent.news.car.services.ScreenOffReceiver
import com.tencent.news.car.utils.CarRemoteConfig
import com.tencent.news.car.utils.DeviceAnalysisTool
import com.tencent.news.privacy.api.PrivacyApiHolder
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.serivces.RefreshApi
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qmethod.pandoraex.monitor.MonitorLifecycle
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.android.ActivityEvent
import kotlin.system.exitProcess

@LandingPage(candidateType = 1, path = ["car/horizontal"])
public class CarHomeActivity : CarShellActivity(), AppStateListener {

    /**
     * Starts far in the past so the first back press can never fall inside the 2000 ms exit
     * window.
     */
    private var lastBackPressTime: Long = Int.MIN_VALUE.toLong();

    override fun getLayoutId() = CarDrawableRes.drawableCarSelected

    override fun onBackground() {
        ToastHelper2.getInstance().showShort("示例应用已经入后台")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ForceDarkHelper.disableForceDark(window.decorView)
        overridePendingTransition(0, 0)
        handlePrivacyConfirm()
        registerScreenReceiver()
        setPageInfo()
        DeviceAnalysisTool.logDeviceInfo()
        Services.get(RefreshApi::class.java)?.onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterScreenReceiver()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (event == null) return super.onKeyUp(keyCode, event)
        // Only a first, non-repeated back release is handled here; other keys and auto-repeats go
        // to the default handling.
        if (event.keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP || event.repeatCount != 0) {
            return super.onKeyUp(keyCode, event)
        }

        // While consent is missing the key is swallowed, so back cannot leave the screen.
        if (needsPrivacyConfirm())
            return true

        // When remote config asks to minimize, the task moves to the background and the timer is
        // untouched. Otherwise presses 2000 ms or less apart exit: a press at 10000 then one at
        // 11500 (1500 ms) finishes and kills the process, while one at 12500 (2500 ms) shows the
        // tip again and restarts the window.
        if (CarRemoteConfig.isMinimizeAppInsteadOfExiting()) {
            moveTaskToBack(true)
        } else if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
            // 退出 App
            ToastHelper2.getInstance().cancelToast()
            finish()
            exitProcess(0)
        } else {
            // 提示退出
            ToastHelper2.getInstance().showDefault(AppUtil.getGlobalApplication().getResources().getString(AppStringIds.backPressExitTip))
            lastBackPressTime = System.currentTimeMillis()
        }
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent current, so later reads such as the privacy bundle see the newest launch
        // extras.
        setIntent(intent)
    }

    override fun setPageInfo() {
        PageReportBuilder()
            .setPage(this, "pg_auto_channel")
            .reportNow()
    }

    override fun initBackgroundImage(childModel: CarChannelModel?) {
    }

    override fun jumpPage(): String {
        return "car/horizontal"
    }

    override fun onForeground() {
    }

    override fun onUserInteraction() {
        MonitorLifecycle.onUserInteraction()
        super.onUserInteraction()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val ret = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false)
        return ret
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    private fun buildPrivacyBundle(): Bundle {
        val bundle = Bundle()
        val intent = getIntent()
        // Only a true flag is forwarded; otherwise the privacy page gets an empty bundle.
        if (intent?.getBooleanExtra("key_resume_pending_intent_after_privacy_confirm", false) == true) {
            bundle.putBoolean("key_resume_pending_intent_after_privacy_confirm", true)
        }
        return bundle
    }

    /**
     * Comparing with false means a missing PrivacyService counts as no consent needed.
     */
    private fun needsPrivacyConfirm() = Services.get(PrivacyService::class.java)?.hasAuthority(this) == false

    private fun subscribePrivacyEvent() {
        // Handles only the first authorization event and drops the subscription when the activity
        // is destroyed.
        RxBus.getDefault().toObservable(PrivacyApiHolder::class.java)
            .take(1)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { params -> onPrivacyAuthorized(this, params) }
    }

    private var screenOffReceiver: ScreenOffReceiver? = null

    private fun registerScreenReceiver() {
        // The media session and app-state listener are set up regardless of config; only the
        // screen receiver depends on it.
        CarAudioManager.initMediaSession(this)
        AppLifecycleNotifier.addListener(this)
        if (CarRemoteConfig.isPauseAudioWhenScreenOff()) {
            screenOffReceiver = ScreenOffReceiver()
            IntentFilter().run {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
                PandoraMonitor.registerReceiver(
                    this@CarHomeActivity, screenOffReceiver, this
                )
            }
        }
    }

    private fun handlePrivacyConfirm() {
        if (needsPrivacyConfirm()) {
            // The subscription is made before the privacy page opens, so it is in place for the
            // page's result.
            subscribePrivacyEvent()
            Services.get(PrivacyService::class.java)?.startPrivacyPage(getContext(), buildPrivacyBundle())
        }
    }

    private fun unregisterScreenReceiver() {
        screenOffReceiver?.let {
            PandoraMonitor.unregisterReceiver(this, it)
        }
        AppLifecycleNotifier.removeListener(this)
    }

    companion object {
        private fun onPrivacyAuthorized(activity: CarHomeActivity, event: PrivacyApiHolder?) {
            // Points the media session back at this activity once consent arrives; the event
            // itself is unused.
            CarAudioManager.updateSessionActivity(activity)
        }
    }
}
