/*
 * Builds a new string map of app and device parameters on every read of buildParams. Boolean facts
 * are encoded as "1" or "0", and the other values come from the app environment, the device brand
 * check and the channel service.
 */
package com.tencent.news.config.rdelivery

import com.tencent.news.channel.api.ChannelSource
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.memory.AbiUtils
import com.tencent.news.utils.platform.DeviceBrandUtil

/**
 * 用来获取可能用到的app信息
 */
object AppInfoProvider {
    val buildParams: Map<String, String>
        get() {
            val paramsMap = HashMap<String, String>()
            paramsMap["is_64bit_process"] =
                if (AbiUtils.is64BitProcess(AppUtil.getGlobalApplication())) "1" else "0"
            paramsMap["base_version"] = AppEnv.getVersionName()
            paramsMap["is_debug"] =
                if (AppUtil.isDebugMode()) "1" else "0" // 是否debug模式
            paramsMap["app_version"] = AppEnv.getStartupChannel()
            paramsMap["app_type"] = "android"
            paramsMap["puid"] = AppEnv.getConfig().getPuid().toString()
            paramsMap["is_patch"] = if (!AppEnv.getConfig().isPatch()) "0" else "1"
            // Replaces the app_type written above, so the final value is car_platform when
            // DeviceBrandUtil.isEnabled() is true and android otherwise.
            paramsMap["app_type"] = if (DeviceBrandUtil.isEnabled()) "car_platform" else "android"
            paramsMap["install_channel"] = Services.call(ChannelSource::class.java).from
            return paramsMap
        }
}
