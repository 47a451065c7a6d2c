package com.tencent.news.tad.services

import com.tencent.news.qnrouter.service.Services

/**
 * Where app code looks up the ad module's IAdService; null while no ad module is registered.
 */
class TadServices private constructor() {

    fun getService(): IAdService? = Services.get(IAdService::class.java)

    companion object {
        @JvmField
        val instance = TadServices()
    }
}
