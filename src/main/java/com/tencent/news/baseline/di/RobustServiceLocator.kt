package com.tencent.news.baseline.di

/**
 * Looks up the [IRobustService] registered in [Services] when the engine started; null before
 * that.
 */
object RobustServiceLocator {

    fun getService(): IRobustService? = Services.getService(IRobustService::class.java)

    fun optService(): IRobustService? = getService()
}
