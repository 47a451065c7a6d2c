package com.tencent.qmethod.monitor

import android.app.Application
import android.content.Context
import com.tencent.qmethod.monitor.base.MonitorListener
import com.tencent.qmethod.monitor.base.PMonitorInitParam
import com.tencent.qmethod.pandoraex.api.Pandora
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Gives the monitor's parts the options it was started with (through its entry, a_2), its report
 * properties, and tells the registered listeners when it has started.
 */
object MonitorHolder {

    class Options(private val param: PMonitorInitParam) {
        fun getApplication(): Application = param.application

        fun getMonitorId(): String = param.appId
    }

    /**
     * The started monitor's settings: its app id, the application context and whether it logs for
     * debugging.
     */
    class Config(private val param: PMonitorInitParam) {
        val appId: String
            get() = param.appId

        val context: Context
            get() = param.application

        val isDebug: Boolean
            get() = Pandora.isDebugEnabled()
    }

    private val listeners = CopyOnWriteArrayList<MonitorListener>()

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

    /**
     * The started monitor's settings; throws when it has not started yet.
     */
    @JvmStatic
    val config: Config
        get() = Config(a_2.getInitParam() ?: throw IllegalStateException("PMonitor has not started"))

    @JvmStatic
    fun getApplicationOrNull(): Application? = a_2.getInitParam()?.application

    /**
     * The report property the host set; null when it set none.
     */
    @JvmStatic
    fun getProperty(property: PMonitorInitParam.Property): String? = a_2.ˉ.getProperty(property)

    /**
     * Keeps the listener until the monitor starts; when it has started already, tells it at once.
     */
    @JvmStatic
    fun registerListener(listener: MonitorListener) {
        val readyNow = synchronized(listeners) {
            if (isReady()) {
                true
            } else {
                listeners.addIfAbsent(listener)
                false
            }
        }
        if (readyNow) {
            listener.onReady(true)
        }
    }

    /**
     * Called by the monitor's entry once it has started: tells and drops the waiting listeners.
     */
    @JvmStatic
    fun notifyReady() {
        val waiting = synchronized(listeners) {
            ArrayList(listeners).also { listeners.clear() }
        }
        waiting.forEach { it.onReady(true) }
    }
}
