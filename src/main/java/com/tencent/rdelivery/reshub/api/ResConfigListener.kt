package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.reshub.ResConfig

/**
 * Hears the resource configs of a hub client that the server changed, keyed by resource id.
 */
interface ResConfigListener {
    fun onConfigsChanged(request: ResHubRequest, configs: Map<String, ResConfig>)
}
