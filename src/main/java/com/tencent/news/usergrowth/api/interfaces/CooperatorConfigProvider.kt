/*
 * Routable API that returns the cooperator app configurations as a list, or null when there are
 * none.
 */
package com.tencent.news.usergrowth.api.interfaces

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.usergrowth.api.model.CooperatorAppConfigInfo

@Api
interface CooperatorConfigProvider {
    fun getCooperatorAppConfigs(): List<CooperatorAppConfigInfo>?
}
