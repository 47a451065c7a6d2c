/*
 * Keeps one shared WwConfig and exposes it through static entry points that Java can call, so
 * every registration, listener and lookup goes through that single instance. loadConfigs connects
 * the instance to WuWeiLoader for fetching values and to WuWeiPrefs for storing them.
 */
package com.tencent.news.config.wuwei

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.ConfigCallback
import com.tencent.news.utils.config.ConfigManager2
import com.tencent.news.wuweiconfig.WwConfig
import com.tencent.news.wuweiconfig.WwConfigInfo

object WuWeiConfigs {

    /**
     * 舞机配置组件
     */
    @JvmField
    internal val wwConfig = WwConfig()

    fun reset() {
        wwConfig.reportEnabledConfigs()
    }

    /**
     * Hands the loader and the key-value store over with the list, so configs registered here are
     * fetched through WuWeiLoader.load and saved through WuWeiPrefs.
     */
    fun loadConfigs(ons: List<WwConfigInfo>) {
        wwConfig.registerConfigs(ons, WuWeiLoader, WuWeiPrefs)
    }

    @JvmStatic
    fun <T: BaseWuWeiConfig<*>> addListener(clazz: Class<T>, listener: ConfigCallback<T>?) {
        wwConfig.unloadConfig(clazz, listener)
    }

    @JvmStatic
    fun <T: BaseWuWeiConfig<*>> setListener(clazz: Class<T>, listener: ConfigCallback<T>?) {
        wwConfig.loadConfig(clazz, listener)
    }

    @JvmStatic
    fun <T: BaseWuWeiConfig<*>> removeListener(clazz: Class<T>, listener: ConfigCallback<*>) {
        wwConfig.unwatchConfig(clazz, listener)
    }

    @JvmStatic
    fun <T: BaseWuWeiConfig<*>> getConfig(clazz: Class<T>): T? {
       return wwConfig.getConfig(clazz)
    }

    /**
     * Returns the same WwConfig instance typed as ConfigManager2, so holders of it see the state
     * that the other methods here change.
     */
    fun getConfigManager(): ConfigManager2 {
        return wwConfig
    }

    @JvmStatic
    fun <T: BaseWuWeiConfig<*>> addListenerWithFlags(clazz: Class<T>, listener: ConfigCallback<T>, loadImmediate: Boolean = false, triggerUpdate: Boolean = false) {
        wwConfig.registerConfig(clazz, listener, loadImmediate, triggerUpdate)
    }
}
