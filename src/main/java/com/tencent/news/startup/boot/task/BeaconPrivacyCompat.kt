/*
 * Switches Beacon between sensitive and normal reporting as the app goes to the background and
 * comes back to the foreground. applyPrivacyCompat is the step that registers this object with
 * AppLifecycleNotifier, so the lifecycle callbacks only arrive after it has run with the flag
 * enabled.
 */
package com.tencent.news.startup.boot.task

import com.tencent.beacon.event.open.BeaconReport
import com.tencent.beacon.event.open.SensitiveField
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.config.rdelivery.RDConfig

/**
 * Beacon 隐私合规补充能力
 * 1. 后台时启用敏感信息过滤
 * 2. 敏感模式下过滤 androidId 相关字段
 */
object BeaconPrivacyCompat : AppStateListener {

    /**
     * Read from RDConfig once, on first use, with a default of true; later remote changes have no
     * effect in this process.
     */
    private val enableBeaconPrivacyCompat by lazy {
        RDConfig.getBoolean("enable_beacon_privacy_compat", true)
    }

    override fun onForeground() {
        BeaconReport.getInstance().setIsSensitiveMode(false)
    }

    override fun onBackground() {
        BeaconReport.getInstance().setIsSensitiveMode(true)
    }

    fun applyPrivacyCompat() {
        if (!isEnabled()) {
            return
        }
        AppLifecycleNotifier.addListener(this)
        // The mode starts as non-sensitive and stays that way until the first onBackground
        // callback.
        BeaconReport.getInstance().setIsSensitiveMode(false)
        // In sensitive mode, both the ANDROID_ID field and the android_id key are left out of
        // reports.
        BeaconReport.getInstance().setFieldsNotReportInSensitiveMode(
            setOf(SensitiveField.ANDROID_ID),
            setOf("android_id")
        )
    }

    fun isEnabled(): Boolean {
        return enableBeaconPrivacyCompat
    }
}
