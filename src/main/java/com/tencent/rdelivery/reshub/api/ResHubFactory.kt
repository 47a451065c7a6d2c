package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.listener.RDeliveryListener

/**
 * Makes hub clients, one per app id, target and environment.
 */
interface ResHubFactory {
    fun createClient(
        appId: String,
        appKey: String,
        target: TargetType,
        env: String,
        listener: RDeliveryListener?,
        interceptor: ResInterceptor?
    ): ResHubApi
}
