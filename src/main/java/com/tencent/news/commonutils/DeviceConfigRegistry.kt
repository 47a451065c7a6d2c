/*
 * Answers whether this device's brand and model match any entry of a config list stored under a
 * key. Each key gets one RDeliveryConfigItem holder, which is created on first use and kept in a
 * concurrent map.
 */
package com.tencent.news.commonutils

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.startup.hook.PrivacyMethodHookHelper
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

internal object DeviceConfigRegistry {

    private val configCache =
        ConcurrentHashMap<String, RDeliveryConfigItem<ConfigList>?>()

    @JvmStatic
    fun matchesDeviceConfig(configKey: String?): Boolean {
        // A null key, or a holder with no value, yields false.
        val items = getConfigHolder(configKey ?: return false)?.value ?: return false
        return items.any { item ->
            matchesConfigValue(PrivacyMethodHookHelper.getBuildBrand(), item.brand) &&
                matchesConfigValue(DeviceInfoMonitor.getModel(), item.model)
        }
    }

    private fun getConfigHolder(configKey: String): RDeliveryConfigItem<ConfigList>? {
        if (configCache[configKey] == null) {
            configCache[configKey] = RDeliveryConfigItem(ConfigList::class.java, configKey)
        }
        return configCache[configKey]
    }

    private fun matchesConfigValue(current: String?, configValue: String?): Boolean {
        return when {
            // An empty value on either side never matches, not even against "ALL". For example,
            // config brand "ALL" with model "abc" matches any non-empty device brand whose model
            // is "ABC".
            current.isNullOrEmpty() || configValue.isNullOrEmpty() -> false
            configValue == "ALL" -> true
            else -> current.equals(configValue, ignoreCase = true)
        }
    }
}
