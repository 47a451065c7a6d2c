/*
 * Sets up a remote configuration client once the monitor is ready, then offers key lookups and a
 * multi-key fetch on top of it. initWhenReady either calls init at once or defers it to a
 * MonitorListener. init builds the settings from MonitorHolder properties, wires network, MMKV
 * storage, task and a log bridge, creates the client and then triggers ConfigManager.refresh. The
 * rDelivery field is the shared state: each public method checks that it is initialized, and
 * otherwise logs and returns null or nothing. ConfigFetchCallback turns fetched items into a
 * key-to-value map, and RDeliveryLogBridge routes the client's logs into PandoraLogger.
 */
package com.tencent.qmethod.monitor.config.shiply

import android.annotation.SuppressLint

import com.tencent.qmethod.monitor.MonitorHolder
import com.tencent.qmethod.monitor.base.MonitorListener
import com.tencent.qmethod.monitor.base.PMonitorInitParam
import com.tencent.qmethod.monitor.config.ConfigManager
import com.tencent.qmethod.monitor.report.base.meta.ReportMeta
import com.tencent.qmethod.pandoraex.core.PandoraLogger
import com.tencent.qmethod.pandoraex.core.collector.utils.CollectorUtils
import com.tencent.rdelivery.RDelivery
import com.tencent.rdelivery.RDeliveryDependencies
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.dependency.AbsLog
import com.tencent.rdelivery.dependencyimpl.c_2 as DefaultNetwork
import com.tencent.rdelivery.dependencyimpl.DefaultTask
import com.tencent.rdelivery.dependencyimpl.MmkvStorage
import com.tencent.rdelivery.listener.ListDataListener
import com.tencent.rdelivery.net.BaseProto

import org.json.JSONObject

internal object ShiplyCore {

    private const val TAG = "ShiplyCore"

    @SuppressLint("StaticFieldLeak")
    private lateinit var rDelivery: RDelivery

    /**
     * Set only after the client is created without an exception, so a failed create leaves it
     * false and a later init call tries again.
     */
    private var initialized = false

    private var appId = "YOUR_APP_ID"
    private var appSecret = "YOUR_APP_KEY"

    /**
     * When the monitor is not ready yet, init runs from an onReady(true) callback and
     * onReady(false) is ignored. Calling this more than once is harmless because init checks
     * initialized.
     */
    internal fun initWhenReady() {
        if (MonitorHolder.isReady()) {
            init()
        } else {
            MonitorHolder.registerListener(object : MonitorListener {
                override fun onReady(ready: Boolean) {
                    if (ready) {
                        init()
                    }
                }
            })
        }
    }

    /**
     * Synchronized together with the initialized check, so a direct caller and a listener callback
     * racing here build the client at most once.
     */
    @Synchronized
    private fun init() {
        if (!initialized) {
            val builder = RDeliverySetting.Builder()
            builder.setAppId(appId)
            builder.setAppKey(appSecret)
            builder.setUserId(MonitorHolder.getProperty(PMonitorInitParam.Property.APP_USER_ID))
            builder.setDebugMode(MonitorHolder.config.isDebug)
            builder.setPackageName(MonitorHolder.config.context.packageName)
            builder.setSdkVersion(ReportMeta.sdkVersion)
            builder.setModel(MonitorHolder.getProperty(PMonitorInitParam.Property.SYS_MODEL))
            builder.setManufacturer(MonitorHolder.getProperty(PMonitorInitParam.Property.SYS_BRAND))
            builder.setOsVersion(MonitorHolder.getProperty(PMonitorInitParam.Property.SYS_VERSION_INT))
            builder.setLogEnabled(MonitorHolder.config.isDebug)

            // Non-main processes only read config from local storage
            if (!CollectorUtils.isMainProcess(MonitorHolder.config.context)) {
                builder.setRefreshMode(BaseProto.DataRefreshMode.FROM_LOCAL_STORAGE)
            }

            builder.setCustomParams(
                mapOf(
                    "packageName" to MonitorHolder.config.context.packageName
                )
            )

            val setting = builder.build()

            val deps = RDeliveryDependencies(
                DefaultNetwork(MonitorHolder.config.context),
                MmkvStorage.Factory(),
                DefaultTask(),
                RDeliveryLogBridge()
            )

            try {
                rDelivery = RDelivery.CREATOR.create(MonitorHolder.config.context, setting, deps, null)
                // The flag is set before ConfigManager.refresh, so refresh runs against a usable
                // client.
                initialized = true
                PandoraLogger.logInfo(TAG, "shiply init success")
                ConfigManager.refresh()
            } catch (e: Exception) {
                PandoraLogger.logErrorWithError(TAG, "shiply init fail", e)
            }
        }
    }

    /**
     * Outside the main process, or before the client exists, this returns early and neither
     * success nor fail is invoked. Callers must not wait on a callback in those cases.
     */
    internal fun updateNetworkConfig(success: (Map<String, String>) -> Unit, fail: (String) -> Unit = {}) {
        if (!CollectorUtils.isMainProcess(MonitorHolder.config.context)) {
            PandoraLogger.logInfo(TAG, "not main process, ignore pull config")
            return
        }
        if (!::rDelivery.isInitialized) {
            PandoraLogger.logInfo(TAG, "not init, ignore pull config")
            return
        }
        // Fetches two keys in one request: one built from the monitor's appId, and one fixed key.
        rDelivery.requestMultiRemoteData(listOf<String>(
            "rightly-app_${MonitorHolder.config.appId}",
            "rightly-constitution-android"),
            ConfigFetchCallback(fail, success)
        )
    }

    /**
     * Checks the lateinit field instead of the initialized flag. The two agree here, because
     * rDelivery is assigned only when create returns. A null default is passed, so a lookup with
     * no value yields null.
     */
    fun getConfig(key: String): JSONObject? {
        return if (::rDelivery.isInitialized) {
            rDelivery.getJSONObject(key, null, true)
        } else {
            PandoraLogger.logError(TAG, "shiply is not init for getConfig=$key")
            null
        }
    }

    fun getStringConfig(key: String): String? {
        return if (::rDelivery.isInitialized) {
            rDelivery.getString(key, null, true)
        } else {
            PandoraLogger.logError(TAG, "shiply is not init for getStringConfig=$key")
            null
        }
    }

    class ConfigFetchCallback(
        private val fail: (String) -> Unit,
        private val success: (Map<String, String>) -> Unit
    ) : ListDataListener {
        override fun onFail(reason: String) {
            PandoraLogger.logError(TAG, "requestMultiRemoteData fail: $reason")
            // This specific reason is treated as a successful fetch with no data, so success
            // receives an empty map and fail is not called.
            if ("config result empty" == reason) {
                onDataReady(null)
            } else {
                fail.invoke(reason)
            }
        }

        override fun onDataReady(list: MutableList<RDeliveryData>?) {
            if (MonitorHolder.config.isDebug) {
                list?.forEach {
                    PandoraLogger.logDebug(TAG, "onSuccess data: $it")
                }
            }
            // Items with a null configValue are dropped, and a repeated key keeps the last value.
            // For example, [a→"1", b→null, a→"2"] gives {a="2"}.
            val map = mutableMapOf<String, String>()
            list?.forEach {
                if (it.configValue != null) {
                    map[it.key] = it.configValue!!
                }
            }
            success.invoke(map)
        }
    }

    /**
     * RDelivery 相关日志通过内部 PMonitor 输出
     */
    class RDeliveryLogBridge : AbsLog() {

        /**
         * Folds five levels into three: verbose and debug go to debug, info goes to info, and warn
         * and error both go to error.
         */
        override fun log(tag: String?, logLevel: Level, message: String?) {
            when (logLevel) {
                Level.VERBOSE, Level.DEBUG -> PandoraLogger.logDebug(tag, message)
                Level.INFO -> PandoraLogger.logInfo(tag, message)
                Level.WARN, Level.ERROR -> PandoraLogger.logError(tag, message)
            }
        }

        /**
         * Uses the same level mapping as the other overload and also passes the throwable along.
         */
        override fun log(tag: String?, logLevel: Level, message: String?, throwable: Throwable?) {
            when (logLevel) {
                Level.VERBOSE, Level.DEBUG -> PandoraLogger.logDebugWithError(tag, message, throwable)
                Level.INFO -> PandoraLogger.logInfoWithError(tag, message, throwable)
                Level.WARN,  Level.ERROR -> PandoraLogger.logErrorWithError(tag, message, throwable)
            }
        }
    }
}
