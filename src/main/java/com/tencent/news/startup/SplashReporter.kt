/*
 * Reports splash ad skip, exposure, click and normal end to LaunchService as launch stages and
 * lifecycle calls. When this process is sampled, each is also sent as a Beacon event. Sampling is
 * decided once in the initializer from AdSwitchConfig. It is off when enableReportAdAwesomeData is
 * 0. Otherwise it is on when a random float is within adSplashReportRate, or always in debug mode.
 */
package com.tencent.news.startup

import com.tencent.news.ads.webview.config.AdSwitchConfig
import com.tencent.news.perf.api.launch.LaunchService
import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import java.util.Random

object SplashReporter {

    private var sampled: Boolean

    init {
        // 配置为0, 直接屏蔽上报; 配置为x(x>0), 当命中时才启用采样上报
        val config = AdSwitchConfig
        if (config.enableReportAdAwesomeData == 0) {
            sampled = false
            log("close quality report", true)
        } else {
            // nextFloat lies in [0, 1). With a rate of 0.1, a draw of 0.07 samples and 0.3 does
            // not; a rate of 1 or more samples every process.
            val random = Random().nextFloat()
            log("random : $random", true)
            sampled = random <= config.adSplashReportRate || AppUtil.isDebugMode()
        }
    }

    private fun log(message: String, flag: Boolean) {
        if (flag) {
            LogUtils.logInfo("NewsLaunch", message)
        }
    }

    /**
     * 开屏广告跳过上报
     */
    fun reportSplashSkip() {
        // With flag false, these per-event messages are not written to the log.
        log("report splash skip: $sampled", false)

        Services.callMayNull(LaunchService::class.java) { c: LaunchService ->
            c.reportStage(LaunchTag.SkipSplashAd)
            c.onLaunchEnd()
        }

        if (sampled) {
            BeaconEventBuilder("app_start_skip_splash").build().report()
        }
    }

    /**
     * 开屏广告曝光上报
     */
    fun reportSplashExp() {
        log("report splash exp: $sampled", false)

        Services.callMayNull(LaunchService::class.java) { c: LaunchService ->
            c.reportStage(LaunchTag.HasSplashAd)
            // Exposure is the only event that marks the launch as started. Skip, click and end
            // mark it ended, and click also finishes the launch.
            c.onLaunchStart()
        }

        if (sampled) {
            BeaconEventBuilder("app_start_exp_splash")
                .put2("isOpt", false)
                .put2("startFrom", 0)
                .put2("isHot", false)
                .report()
        }
    }

    /**
     * 开屏广告点击上报
     */
    fun reportSplashClick() {
        log("report splash click: $sampled", false)

        Services.callMayNull(LaunchService::class.java) { c: LaunchService ->
            c.reportStage(LaunchTag.EnterSplashAdDetail)
            c.onLaunchEnd()
            c.finishLaunch()
        }

        if (sampled) {
            BeaconEventBuilder("app_start_jump_splash").build().report()
        }
    }

    /**
     * 开屏广告正常结束上报
     */
    fun reportSplashEnd() {
        log("report splash end: $sampled", false)

        Services.callMayNull(LaunchService::class.java) { c: LaunchService ->
            c.onLaunchEnd()
        }

        if (sampled) {
            BeaconEventBuilder("app_start_end_splash").build().report()
        }
    }
}
