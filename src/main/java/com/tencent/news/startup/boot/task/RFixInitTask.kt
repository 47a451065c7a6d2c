/*
 * Initializes the RFix hot-patch SDK from runAfterPrivacyGranted, the hook that PrivacyGatedTask
 * calls. It builds RFixParams from the device model, manufacturer, device id, qimei and log
 * directory. It adds each AppInfoProvider.buildParams entry as a custom property, then initializes
 * RFix with the default ApplicationLike and installs RFixLogImpl as its logger.
 */
package com.tencent.news.startup.boot.task

import com.tencent.news.config.rdelivery.AppInfoProvider
import com.tencent.news.utils.AppUtil
import com.tencent.news.rfix.RFixLogImpl
import com.tencent.news.startup.hook.PrivacyMethodHookHelper
import com.tencent.news.system.BeaconReporter
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.PrivacyGatedTask
import com.tencent.news.utils.DevIdUtils
import com.tencent.news.utils.io.LogDirs
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor
import com.tencent.rfix.entry.DefaultRFixApplicationLike
import com.tencent.rfix.lib.RFixInitializer
import com.tencent.rfix.lib.RFixParams
import com.tencent.rfix.loader.log.RFixLog

/**
 * 热更SDK初始化
 */
class RFixInitTask : PrivacyGatedTask("InitRFixTask") {

    override fun runAfterPrivacyGranted() {
        // 使用默认的 ApplicationLike
        val applicationLike = DefaultRFixApplicationLike.createApplicationLike(AppUtil.getGlobalApplication())
        // 构建参数
        val params = RFixParams("YOUR_RFIX_APP_ID", "YOUR_RFIX_APP_KEY")
            .setDeviceModel(DeviceInfoMonitor.deviceModel())
            .setDeviceManufacturer(PrivacyMethodHookHelper.getBuildManufacture())
            .setDeviceId(DevIdUtils.getDefaultDevId())
            .setUserId(BeaconReporter.getInstance().qimei)
            .setLogDir(LogDirs.RFIX_LOG_PATH)
        // 自定义参数
        for ((key, value) in AppInfoProvider.buildParams) {
            // Custom properties are set after the fixed fields and before initialize, so RFix
            // receives them in the params it is given.
            params.setCustomProperty(key, value)
        }
        // 初始化 RFix 组件
        RFixInitializer.initialize(applicationLike, params)
        // 设置日志打印
        RFixLog.setLogImpl(RFixLogImpl())
    }
}
