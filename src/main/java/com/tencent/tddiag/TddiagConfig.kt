/*
 * Holds the settings the SDK is initialised with. Every field can be read from outside but written
 * only inside this class, so values arrive through the nested Builder. Its build() checks the
 * required fields and fills in a default device-info adapter before returning the same config
 * object.
 */
package com.tencent.tddiag

import com.tencent.news.startup.hook.PrivacyMethodHookHelper
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor
import com.tencent.tddiag.protocol.DeviceInfoAdapter
import com.tencent.tddiag.protocol.LoggerAdapter

class TddiagConfig {
    lateinit var appId: String
        private set
    lateinit var appKey: String
        private set
    lateinit var loggerAdapter: LoggerAdapter
        private set
    lateinit var deviceInfoAdapter: DeviceInfoAdapter
        private set

    var extraInfo: String? = null
        private set

    var importantLabels: Set<String>? = null
        private set

    var retryWindow: Pair<Long, Long>? = null
        private set

    var logTimeRange: Pair<Long, Long>? = null
        private set

    var configUrl: String = "https://service.example/"
        private set

    companion object {

    }

    /**
     * Writes straight into one config instance and returns that same instance from build(), so a
     * setter called after build() still changes the config already handed out.
     */
    class Builder {
        private val config = TddiagConfig()

        fun setAppId(appId: String): Builder {
            config.appId = appId
            return this
        }

        fun setAppKey(appKey: String): Builder {
            config.appKey = appKey
            return this
        }

        fun setLoggerAdapter(loggerAdapter: LoggerAdapter): Builder {
            config.loggerAdapter = loggerAdapter
            return this
        }

        fun build(): TddiagConfig {
            // appId, appKey and loggerAdapter must each be set before build(), or
            // IllegalStateException is thrown; only deviceInfoAdapter falls back to a default.
            if (!config::appId.isInitialized) throw IllegalStateException("appId must set")
            if (!config::appKey.isInitialized) throw IllegalStateException("appKey must set")
            if (!config::loggerAdapter.isInitialized) throw IllegalStateException("loggerAdapter must set")
            if (!config::deviceInfoAdapter.isInitialized) config.deviceInfoAdapter = DefaultDeviceInfoAdapter()
            return config
        }

        /**
         * Brand and model are read through PrivacyMethodHookHelper and DeviceIdentityMonitor
         * rather than taken from the config.
         */
        private class DefaultDeviceInfoAdapter : DeviceInfoAdapter {
            override fun getBrand(): String {
                return PrivacyMethodHookHelper.getBuildBrand()
            }

            override fun getModel(): String {
                return DeviceIdentityMonitor.getModel()
            }
        }
    }
}
