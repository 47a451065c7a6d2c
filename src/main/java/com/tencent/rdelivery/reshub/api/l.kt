package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.reshub.ResConfig

/**
 * Hears the resource configs of a hub client that the server changed, keyed by resource id.
 */
interface l {
    fun ʻ(request: ResHubRequest, configs: Map<String, ResConfig>)
}
