package com.tencent.rdelivery.reshub.loader

import com.tencent.rdelivery.reshub.api.ResInterceptor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The interceptors of a client; a load runs at once unless one of them says the app is busy, then
 * when that one lets it.
 */
class InterceptorChain {

    private val interceptors = CopyOnWriteArrayList<ResInterceptor>()

    fun add(interceptor: ResInterceptor) {
        interceptors.add(interceptor)
    }

    fun run(scheme: String, block: () -> Unit) {
        val busy = interceptors.firstOrNull { it.isBusyForScheme(scheme) }
        if (busy == null) {
            block()
        } else {
            busy.runWhenIdle(scheme, Runnable(block), Runnable(block))
        }
    }
}
