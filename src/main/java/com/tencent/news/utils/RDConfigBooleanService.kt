/*
 * Implements BooleanConfigApi by passing the key and the default to RDConfig.getSwitch unchanged.
 */
package com.tencent.news.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnrouter.annotation.Service

@Service
class RDConfigBooleanService : BooleanConfigApi {
    override fun getBooleanConfig(key: String, default: Boolean): Boolean {
        return RDConfig.getSwitch(key, default)
    }
}
