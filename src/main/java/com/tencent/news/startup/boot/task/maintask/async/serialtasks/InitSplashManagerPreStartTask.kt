/*
 * Startup task that pre-starts the splash-ad SplashManager and pre-selects a splash as early as
 * the launch allows. A launcher start calls initSplash at once from execute7. Any other start
 * registers the SplashPreInit companion with StartFromManager, whose onStartParamsReady later runs
 * initSplash on a scheduler chosen by remote config, skipping icon starts and repeat calls.
 * initSplash gets a splash duration from the optional SplashViewProvider and passes it to
 * SplashManager.preStartAndPreSelect.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks

import android.content.Intent
import com.tencent.ams.splash.core.SplashManager
import com.tencent.news.boot.Task2
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.tads.trace.SplashLogger
import com.tencent.news.extension.Scheduler
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.utils.ActivityIntentResolver
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.tad.business.splash.SplashViewProvider
import com.tencent.news.tad.common.config.AdConfigService
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.performance.StartupTimeTracker

class InitSplashManagerPreStartTask : Task2("InitSplashManagerPreStartTask", true) {
    override fun execute7() {
        val startupTimeTracker = StartupTimeTracker.getInstance()
        val BOOT_TAG = StartupTimeTracker.BOOT_TAG
        startupTimeTracker.logEvent(BOOT_TAG, "InitSplashManagerPreStartTask start")
        // Launcher starts pre-select right away; other starts wait for the start params.
        if (SplashPreInit.isLauncherIntent(ActivityIntentResolver.getLaunchIntent())) {
            SplashLogger.fileLog("Pre", "冷启预选单：icon")
            SplashPreInit.initSplash()
        } else {
            StartFromManager.addResetTask(SplashPreInit)
        }
        StartupTimeTracker.getInstance().logEvent(BOOT_TAG, "InitSplashManagerPreStartTask end")
    }

    companion object SplashPreInit : StartFromManager.ResetTask {
        /**
         * Set by the deferred path just before initSplash, so later onStartParamsReady calls do
         * nothing; the immediate branch in execute7 does not touch it.
         */
        private var preStarted: Boolean = false

        override fun onStartParamsReady() {
            SchedulerDispatch.runOn(getScheduler(), "pre_init_splash") {
                if (StartFromManager.isIconStart()) {
                    return@runOn
                }
                if (preStarted) {
                    return@runOn
                }
                preStarted = true
                val entry = ActivityIntentResolver.getLaunchActivityName()
                val from = StartFromManager.getStartFrom()
                val startExtras = StartFromManager.getExtras()
                SplashLogger.fileLog("Pre", "冷启预选单：${from}, entry=$entry, startextras=$startExtras")
                initSplash()
            }
        }

        fun getScheduler(): Scheduler {
            // With the remote switch true or missing, the deferred pre-start runs on COMPUTE;
            // false moves it to UI.
            return if (RDConfig.getBoolean("async_pre_start_splash", true)) {
                Scheduler.COMPUTE
            } else {
                Scheduler.UI
            }
        }

        private fun initSplash() {
            val adConfig = Services.get(AdConfigService::class.java)
            val splashViewProvider = Services.get(SplashViewProvider::class.java)
            var splashDurationMs = 0
            // Without a SplashViewProvider the duration stays 0 and SplashManager is still
            // pre-started. With one, prepareSplash runs only when the ad config service exists and
            // its switch is on, while destroySplash and the duration read run either way.
            if (splashViewProvider != null) {
                if (adConfig != null && adConfig.isSwitchOn()) {
                    splashViewProvider.prepareSplash(AppUtil.getGlobalApplication())
                }
                splashViewProvider.destroySplash(AppUtil.getGlobalApplication())
                splashDurationMs = splashViewProvider.getSplashDuration()
            }
            SplashManager.preStartAndPreSelect(AppUtil.getGlobalApplication(), splashDurationMs)
        }

        fun isLauncherIntent(intent: Intent?): Boolean {
            // A missing intent counts as a launcher start.
            if (intent == null) {
                return true
            }
            if (intent.action == "android.intent.action.MAIN") {
                val categories = intent.categories
                // MAIN with null categories or without LAUNCHER returns false, as does any other
                // action.
                return categories?.contains("android.intent.category.LAUNCHER") == true
            }
            return false
        }
    }
}
