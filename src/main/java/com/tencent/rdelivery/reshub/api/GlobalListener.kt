package com.tencent.rdelivery.reshub.api

/**
 * Asked by the hub for the state the host holds a resource in (e.g. the version it has installed).
 */
interface GlobalListener {
    fun queryState(appInfo: ResHubRequest, resId: String): Int
}
