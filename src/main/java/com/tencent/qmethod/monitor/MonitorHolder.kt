package com.tencent.qmethod.monitor

import android.app.Application
import com.tencent.qmethod.monitor.base.PMonitorInitParam

/**
 * Gives the monitor's parts the options it was started with (through its entry, a_2).
 */
object MonitorHolder {

    class Options(private val param: PMonitorInitParam) {
        fun getApplication(): Application = param.application

        fun getMonitorId(): String = param.appId
    }

    @JvmStatic
    fun isReady(): Boolean = a_2.getInitParam() != null

    /**
     * The options of the started monitor; throws when it has not started yet.
     */
    @JvmStatic
    fun getOptions(): Options {
        val param = a_2.getInitParam() ?: throw IllegalStateException("PMonitor has not started")
        return Options(param)
    }

    @JvmStatic
    fun getApplicationOrNull(): Application? = a_2.getInitParam()?.application
}
