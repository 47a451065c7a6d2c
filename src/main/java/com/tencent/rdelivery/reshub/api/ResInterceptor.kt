package com.tencent.rdelivery.reshub.api

/**
 * Tells the hub whether the app is busy (then loads wait or take the reserve path).
 */
interface ResInterceptor {
    fun isBusy(): Boolean

    fun isBusyForScheme(scheme: String): Boolean

    fun runWhenIdle(scheme: String, runnable: Runnable, reserve: Runnable)
}
