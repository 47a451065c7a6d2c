/*
 * Turns a loaded Wuwei JSON into live configs. Each top-level entry is matched by key to a
 * registered WwConfigInfo and parsed into its config class. It then goes through its lifecycle
 * hooks and is written to StageStore unless kept in memory, and finally its subscribers are
 * notified. A failing entry is reported through reportLoadFailure without stopping the others.
 * Subscriber and failure callbacks are posted to the main thread once ConfigRegistry is
 * initialized, and run inline before that.
 */
package com.tencent.news.wuweiconfig

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.google.gson.JsonObject
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.config.ConfigClearedCallback
import com.tencent.news.utils.lang.CollectionUtils

/**
 * Wuwei 远程配置加载结果解析与分发。
 *
 * 实现 [ConfigJsonListener]，由加载流程在加载结果回调中调用。
 * 负责：解析远端 JSON -> 解析为具体 Config -> 落地存储 -> 回调各配置订阅者。
 */
open class LoadResultHandler : ConfigJsonListener {

    /**
     * 远端加载成功，开始解析各配置。
     */
    @WorkerThread
    override fun onResult(jsonObject: JsonObject?) {
        // A null result is ignored; neither onFailure nor reportLoadFailure is called.
        if (jsonObject == null) return
        parseConfigs(jsonObject)
    }

    /**
     * 远端加载失败，记录日志。
     */
    @WorkerThread
    override fun onFailure() {
        WwLogger.getActiveLogger().w(TAG, "Load Wuwei Config Fail. ")
    }

    /**
     * 遍历 JSON，按 key 解析对应配置，成功后解析内容并通知订阅者。
     */
    @WorkerThread
    open fun parseConfigs(jsonObject: JsonObject) {
        for ((key, value) in jsonObject.entrySet()) {
            if (key == null || value == null) continue
            // The try sits inside the loop, so an exception in one entry is logged and reported
            // with a null key while later entries still load; Gson's asJsonObject throwing on a
            // non-object value is one such exception.
            try {
                val element = value.asJsonObject ?: continue
                val configInfo = parseSingleConfig(key, element) ?: continue
                // resolveConfig runs before dispatchConfigLoaded, so subscribers get a config that
                // has been stored and whose lifecycle hook has already run.
                resolveConfig(configInfo, element)
                dispatchConfigLoaded(configInfo)
            } catch (e: Exception) {
                WwLogger.getActiveLogger().e(TAG, "Load Wuwei Config Exception. ", e)
                reportLoadFailure(null)
            }
        }
    }

    /**
     * 解析单条配置 JSON，找到对应 [WwConfigInfo] 并设置 config 内容。
     *
     * @param key 远端 JSON 中的 key
     * @return 解析成功的 [WwConfigInfo]，未注册或解析失败返回 null
     */
    @WorkerThread
    private fun parseSingleConfig(key: String, data: JsonObject): WwConfigInfo? {
        val configInfo = ConfigRegistry.configInfos.get(key)
        if (configInfo == null) {
            WwLogger.getActiveLogger().w(TAG, "Load Unknown Wuwei Config, key [$key]. ")
            reportLoadFailure(key)
            return null
        }

        val config = ConfigParser.parseFromJsonObject(data, configInfo.configClass)
        if (config == null) {
            WwLogger.getActiveLogger().w(TAG, "Parse Wuwei Config Fail, key [$key]. ")
            reportLoadFailure(key)
            return null
        }

        // onParseFinish runs before the assignment, so configInfo.config is replaced only by a
        // parsed and finished object.
        config.onParseFinish()
        configInfo.config = config
        return configInfo
    }

    /**
     * 回调该配置下所有强/弱引用订阅者，并清理已失效的弱引用。
     */
    @MainThread
    open fun notifyConfigLoaded(configInfo: WwConfigInfo) {
        for (callback in configInfo.callbacks) {
            callback.onConfigLoaded(configInfo.config)
        }
        // Cleared weak references are pruned first, and the loop still rechecks get() because a
        // referent can be collected after pruning.
        configInfo.weakCallbacks.removeAll { it.get() == null }
        for (weakRef in configInfo.weakCallbacks) {
            val callback = weakRef.get() ?: continue
            callback.onConfigLoaded(configInfo.config)
        }
    }

    /**
     * 调用 config 的 onConfigResolved / onConfigCleared 生命周期，非内存配置写入存储。
     *
     * @param data 该配置对应的原始 JSON，用于写入存储
     */
    @WorkerThread
    private fun resolveConfig(configInfo: WwConfigInfo, data: JsonObject) {
        // The !! relies on parseSingleConfig having just set config for this same entry.
        val config = configInfo.config!!
        if (config.isOffline || CollectionUtils.isEmpty(config.configTable)) {
            val handled = (config as? ConfigClearedCallback)?.let {
                it.onConfigCleared()
            }

            // handled is null when the config is not a ConfigClearedCallback, and in that case
            // onConfigResolved runs as it does for a normal config.
            if (handled == null) {
                config.onConfigResolved()
            }
        } else {
            config.onConfigResolved()
        }

        // Configs not marked in memory are persisted as raw JSON text under their file and key.
        if (!configInfo.isInMemory) {
            StageStore.dispatch(configInfo.file, configInfo.key, data.toString())
        }
    }

    /**
     * 加载失败回调，默认不处理。
     */
    @MainThread
    open fun onLoadFailed(confKey: String?) {
    }

    companion object {
        private const val TAG = "WwConfigLoadResultHandler"
    }
    /**
     * 加载失败时切到主线程或直接在当前线程上报（未初始化时直接在当前线程上报）。
     */
    @WorkerThread
    open fun reportLoadFailure(confKey: String?) {
        // Before ConfigRegistry is initialized, onLoadFailed runs synchronously on the current
        // thread instead of being posted.
        if (ConfigRegistry.initialized) {
            AppUtil.postToMainThread {
                onLoadFailed(confKey)
            }
        } else {
            onLoadFailed(confKey)
        }
    }
    /**
     * 配置解析完成后分发：若已初始化则通过主线程回调订阅者，否则直接在当前线程回调。
     */
    @WorkerThread
    open fun dispatchConfigLoaded(configInfo: WwConfigInfo) {
        // When posted, subscribers run later, possibly after parseConfigs has moved on to other
        // entries; before initialization they run inline in entry order.
        if (ConfigRegistry.initialized) {
            AppUtil.postToMainThread {
                notifyConfigLoaded(configInfo)
            }
        } else {
            notifyConfigLoaded(configInfo)
        }
    }

}
