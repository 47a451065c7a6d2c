package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.reshub.ResConfig

/**
 * Decides whether the hub downloads the file a resource config names.
 */
interface ResHubFileFilter {
    fun accept(appInfo: ResHubRequest, config: ResConfig): Boolean
}
