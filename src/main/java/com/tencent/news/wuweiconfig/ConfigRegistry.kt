package com.tencent.news.wuweiconfig

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.ConfigCallback

/**
 * 配置注册中心
 * 管理所有配置文件的元数据和加载状态
 *
 * 功能：
 * 1. 存储所有配置文件的信息
 * 2. 管理配置加载状态
 * 3. 支持运行时重新加载指定配置
 * 4. 提供配置加载器的统一接口
 */
object ConfigRegistry {

    /**
     * 配置加载器接口
     * 定义加载配置的方法
     */
    fun interface Loader {
        /**
         * 加载指定配置
         * @param listener 加载结果监听器
         * @param names 要加载的配置名列表
         */
        fun load(listener: ConfigJsonListener?, vararg names: String)
    }

    /**
     * 配置信息映射表
     */
    val configInfos = HashMap<String, WwConfigInfo>()

    /** 初始化状态标记 */
    var initialized: Boolean = true
        /**
         * The flag starts true and has no setter here, so it only changes inside this object.
         */
        private set

    /** 当前使用的加载器实现 */
    private var loader: Loader? = null

    /**
     * 设置配置加载器
     * @param wl 加载器实现（负责实际的配置加载和解析）
     */
    fun setLoader(wl: Loader?) {
        this.loader = wl
    }

    /**
     * 重新加载指定配置（异步）
     * 用于运行时动态更新某个配置
     * @param configKey 要重新加载的配置Key
     * @param callback 加载完成后的回调
     */
    fun <T : BaseWuWeiConfig<*>> loadConfig(configKey: String, callback: ConfigCallback<T>?) {
        // With no loader set, the call silently does nothing and the callback is never invoked.
        loader?.load(ConfigReloadHandler(configKey, callback), configKey)
    }

    /**
     * 重新加载多个配置（异步）
     * @param configKeys 要重新加载的配置Key列表
     */
    fun loadConfigs(configKeys: List<String>) {
        // A plain LoadResultHandler is used, so no per-key callback fires; an empty list still
        // calls load with no names.
        loader?.load(LoadResultHandler(), *configKeys.toTypedArray<String>())
    }
}
