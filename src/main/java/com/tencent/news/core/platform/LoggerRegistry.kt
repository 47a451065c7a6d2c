/*
 * Holds two nullable AppLogger slots; each is null until its setter runs, and passing null clears
 * it.
 */
package com.tencent.news.core.platform

object LoggerRegistry {
    private var primaryLogger: AppLogger? = null
    private var secondaryLogger: AppLogger? = null

    fun getSecondaryLogger() = secondaryLogger

    fun getPrimaryLogger() = primaryLogger

    fun setSecondaryLogger(logger: AppLogger?) {
        this.secondaryLogger = logger
    }

    fun setPrimaryLogger(logger: AppLogger?) {
        this.primaryLogger = logger
    }
}
