/*
 * Gives callers a CongressConfig: the cached one at once if set, otherwise by registering a
 * listener with WuWeiConfigs.
 */
package com.tencent.news.congress

import com.tencent.news.config.wuwei.WuWeiConfigs
import com.tencent.news.utils.config.ConfigCallback

object CongressConfigLoader {

    @JvmField
    var config: CongressConfig? = null
    @JvmStatic
    fun get(callback: (CongressConfig?) -> Unit) {
        // The local copy lets the null check smart-cast the mutable field.
        val config = CongressConfigLoader.config
        if (config != null) {
            callback(config)
            return
        }
        load(callback)
    }

    /**
     * Each call passes a fresh wrapper to addListener, and the cast makes the wrapper fit the
     * listener type.
     */
    fun load(callback: (CongressConfig?) -> Unit) {
        WuWeiConfigs.addListener(
            CongressConfig::class.java,
            // the callback takes any config and casts it (ConfigCallback is invariant)
            @Suppress("UNCHECKED_CAST")
            (CongressConfigCallback(callback) as ConfigCallback<CongressConfig>)
        )
    }
}
