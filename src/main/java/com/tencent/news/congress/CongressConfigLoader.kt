package com.tencent.news.congress

import com.tencent.news.config.wuwei.WuWeiConfigs

object CongressConfigLoader {

    @JvmField
    var config: CongressConfig? = null
    @JvmStatic
    fun get(callback: (CongressConfig?) -> Unit) {
        val config = CongressConfigLoader.config
        if (config != null) {
            callback(config)
            return
        }
        load(callback)
    }

    fun load(callback: (CongressConfig?) -> Unit) {
        WuWeiConfigs.addListener(
            CongressConfig::class.java,
            CongressConfigCallback(callback)
        )
    }
}
