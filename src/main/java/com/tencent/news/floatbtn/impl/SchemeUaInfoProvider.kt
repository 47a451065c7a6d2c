/*
 * Supplies cooperator app configs from the WuWei remote config store by reading the configTable of
 * SchemeUaInfoConfig; the result is null when that config or its table is missing.
 */
package com.tencent.news.floatbtn.impl

import com.tencent.news.floatbtn.SchemeUaInfoConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.interfaces.CooperatorConfigProvider
import com.tencent.news.usergrowth.api.model.CooperatorAppConfigInfo
import com.tencent.news.config.wuwei.WuWeiConfigs

@Service(service = CooperatorConfigProvider::class)
class SchemeUaInfoProvider : CooperatorConfigProvider {
    override fun getCooperatorAppConfigs(): List<CooperatorAppConfigInfo>? {
        return (WuWeiConfigs.getConfig(SchemeUaInfoConfig::class.java))?.configTable
    }
}
