/*
 * Forwards typed config lookups to the config manager held by AppEnv's config.
 */
package com.tencent.news.utils.config

import com.tencent.news.utils.AppEnv

object ConfigAccessor {
    fun <T : BaseWuWeiConfig<*>> getConfig(clazz: Class<T>): T? {
        // If there is no manager, this returns null instead of calling it.
        return AppEnv.getConfig().configManager?.getConfig(clazz)
    }

    fun <T : WuWeiKVMapConfig<*>> getMapConfigValue(clazz: Class<T>, key: String): String? {
        return AppEnv.getConfig().configManager.getMapValue(clazz, key)
    }
}
