/*
 * Extends the base load handler so that one reload request reports its single target config back
 * through a ConfigCallback. On the worker-thread steps, the loaded flag is set once the target is
 * either dispatched as loaded or reported as failed. After the base parseConfigs runs, a flag that
 * is still unset triggers a failure report for the target. On the main-thread steps, the callback
 * gets the target's config on success or null on failure. Every other key only goes through the
 * base behaviour.
 */
package com.tencent.news.wuweiconfig

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.google.gson.JsonObject
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.ConfigCallback

/**
 * 配置重加载处理器
 * 处理指定配置的加载结果，并回调通知调用方
 */
class ConfigReloadHandler<T : BaseWuWeiConfig<*>>(
    private val configKey: String,
    private val callback: ConfigCallback<T>?
) : LoadResultHandler() {

    /**
     * 标记目标配置是否已处理
     */
    private var loaded = false

    /**
     * 通知配置加载成功
     * @param configInfo 包含加载结果的配置信息
     */
    @MainThread
    override fun notifyConfigLoaded(configInfo: WwConfigInfo) {
        super.notifyConfigLoaded(configInfo)
        if (configInfo.key == configKey) {
            @Suppress("UNCHECKED_CAST")
            callback?.onConfigLoaded(configInfo.config as T?)
        }
    }

    /**
     * 报告配置加载失败
     * @param configKey 失败的配置Key
     */
    @WorkerThread
    override fun reportLoadFailure(configKey: String?) {
        super.reportLoadFailure(configKey)
        if (configKey == this.configKey) {
            loaded = true
        }
    }

    /**
     * 配置加载回调
     * @param configInfo 成功加载的配置信息
     */
    @WorkerThread
    override fun dispatchConfigLoaded(configInfo: WwConfigInfo) {
        super.dispatchConfigLoaded(configInfo)
        if (configInfo.key == configKey) {
            loaded = true
        }
    }

    /**
     * 加载失败回调
     * @param configKey 失败的配置Key
     */
    @MainThread
    override fun onLoadFailed(configKey: String?) {
        super.onLoadFailed(configKey)
        if (configKey == this.configKey) {
            callback?.onConfigLoaded(null)
        }
    }

    /**
     * 处理加载失败
     * 报告配置加载失败
     */
    @WorkerThread
    override fun onFailure() {
        super.onFailure()
        reportLoadFailure(configKey)
    }

    /**
     * 解析配置
     * @param obj 解析到的JSON配置对象
     */
    @WorkerThread
    override fun parseConfigs(obj: JsonObject) {
        super.parseConfigs(obj)
        // Catches a target that parsing neither dispatched nor reported; because reportLoadFailure
        // sets loaded, no second report follows one already made.
        if (!loaded) {
            reportLoadFailure(configKey)
        }
    }
}
