/*
 * Singleton that holds a lazily built optimizer for the integral remote config, with its type
 * captured through a Gson TypeToken.
 */
package com.tencent.news.config

import com.google.gson.reflect.TypeToken
import com.tencent.news.ui.integral.model.IntegralRemoteConfig
import com.tencent.news.utils.initconfig.InitConfigOptimizer

object CustomInitConfigOptimizer {

    @JvmField
    val instance: CustomInitConfigOptimizer = this

    // Reader for the integral remote config, created on first use
    val integralOptimizer by lazy {
        // The shared creator builds it, falling back to a fresh IntegralRemoteConfig.
        InitConfigOptimizer.instance.creator.createClassOptimizer(
                default = IntegralRemoteConfig(),
                type = TypeToken.get(IntegralRemoteConfig::class.java),
                file = "remoteconfig_init_integral"
        )
    }

}
