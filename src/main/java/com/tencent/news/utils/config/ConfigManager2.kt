/*
 * Contract for registering, loading and unloading typed configs with optional callbacks, and for
 * reading, updating and removing their values by class and key.
 */
package com.tencent.news.utils.config

interface ConfigManager2 {
    fun <T: BaseWuWeiConfig<*>> registerConfig(clazz: Class<T>, callback: ConfigCallback<T>, batchLoad: Boolean, loadOnCall: Boolean)
    fun <T: BaseWuWeiConfig<*>> loadConfig(clazz: Class<T>, callback: ConfigCallback<T>? = null)
    fun <T: BaseWuWeiConfig<*>> unloadConfig(clazz: Class<T>, callback: ConfigCallback<T>?)

    fun getString(key: String): String?
    fun <T: WuWeiKVMapConfig<*>> getMapValue(clazz: Class<T>, key: String): String
    fun <T: BaseWuWeiConfig<*>> getConfig(clazz: Class<T>): T?
    fun <T: BaseWuWeiConfig<*>> updateConfig(clazz: Class<T>, key: String?, value: String?)
    fun <T: BaseWuWeiConfig<*>> removeConfig(clazz: Class<T>, key: String?)
}
