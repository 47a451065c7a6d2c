package com.tencent.dt.guardian

import android.app.Application

/**
 * The DaTong guardian: holds its config and the application it was started with, and hands each
 * report of its collectors and trackers to the config's reporter.
 */
class Guardian(private val config: GuardianConfig) {

    @Volatile
    private var application: Application? = null

    fun initialize(application: Application) {
        this.application = application
        GuardianHolder.instance = this
    }

    fun application(): Application? = application

    fun config(): GuardianConfig = config

    fun isEnabled(): Boolean = config.isEnabled()

    fun isDebug(): Boolean = config.isDebug()

    fun report(key: String, params: Map<String, String>) {
        if (!isEnabled()) return
        config.reporter()?.invoke(key, params)
    }
}
