package com.tencent.rmonitor.base.config

/**
 * Gives RMonitor's parts the config in force.
 */
object ConfigProxy {

    val config: ConfigCenter = ConfigCenter()
}
