/*
 * Serves RDConfig lookups through the ConfigProvider interface. The @Service annotation registers
 * this class with the router as that interface's implementation, and each getter passes its key
 * and default straight to RDConfig.
 */
package com.tencent.news.config.rdelivery

import com.tencent.news.config.api.ConfigProvider
import com.tencent.news.qnrouter.annotation.Service

@Service(service = ConfigProvider::class)
class RDConfigServiceImpl : ConfigProvider {
    override fun getLong(key: String, default: Long) = RDConfig.getLong(key, default)

    override fun getString(key: String, default: String) = RDConfig.getString(key, default)

    override fun getNumber(key: String, default: Number) = RDConfig.getNumber(key, default)

    override fun getSwitch(key: String, needCheckEnv: Boolean, default: Boolean) = RDConfig.getSwitch(key, needCheckEnv, default)
}
