/*
 * Registers a ConfigSource through setConfigApi whose reads go straight to RDConfig, defaults
 * included.
 */
package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.ConfigSource

/**
 * App 壳层安装配置源：KMM 侧经 [ApiRegistry.configSource] 的读取转给 [RDConfig]。
 */
fun installConfigSource() {
    ApiRegistry.instance.setConfigApi(object : ConfigSource {
        // The caller's default is passed through unchanged for RDConfig to use.
        override fun getString(key: String, default: String): String =
            RDConfig.getString(key, default)

        override fun getBoolean(key: String, default: Boolean): Boolean =
            RDConfig.getBoolean(key, default)
    })
}
