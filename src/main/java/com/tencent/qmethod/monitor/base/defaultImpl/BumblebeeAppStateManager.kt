/*
 * Tracks whether the app is in the foreground through ForegroundDetector, which works across
 * processes, and passes its state changes on to registered callbacks. init builds a DetectorConfig
 * holding the debug logger, the state listener and any stateChecker. It then starts the detector
 * and registers this object with MonitorRegistry. isAllowed reads the detector's current state on
 * demand and mirrors it into ProcessForegroundHelper.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import com.tdsrightly.tds.fg.ForegroundDetector
import com.tdsrightly.tds.fg.core.AppStateListener
import com.tdsrightly.tds.fg.core.DetectorConfig
import com.tdsrightly.tds.fg.core.DetectorLogger
import com.tdsrightly.tds.fg.core.ProcessForegroundChecker
import com.tdsrightly.tds.fg.observer.AppStateObserver
import com.tencent.qmethod.monitor.MonitorHolder
import com.tencent.qmethod.monitor.base.util.ProcessForegroundHelper
import com.tencent.qmethod.pandoraex.api.CollectGate
import com.tencent.qmethod.pandoraex.api.PandoraLifecycleHook
import com.tencent.qmethod.pandoraex.core.PandoraLogger
import com.tencent.qmethod.pandoraex.monitor.MonitorRegistry
import java.util.concurrent.CopyOnWriteArrayList

/**
 * APP前后台状态维护，使用多进程前后台检测的工具类加强前后台状态维护
 */
internal object BumblebeeAppStateManager : CollectGate, AppStateManager2, PandoraLifecycleHook {
    /**
     * Copy-on-write, so callbacks can be added while a state change is being dispatched;
     * duplicates are not filtered.
     */
    private val callbacks = CopyOnWriteArrayList<AppStateCallback>()
    private var TAG = "BumblebeeAppStateManager"
    /**
     * Must be assigned before init, because it is read only when the config is built.
     */
    var stateChecker: ProcessForegroundChecker? = null
    override fun init() {
        val option = MonitorHolder.getOptions()
        val application = option.getApplication()
        val config = DetectorConfig(option.getMonitorId()).apply {
            setLogger(logger)
            setAppStateListener(stateListener)
            setProcessForegroundChecker(stateChecker)
        }
        ForegroundDetector.init(application, config)
        MonitorRegistry.registerLifeCycle(this)
        PandoraLogger.logDebug(TAG, "INIT")
    }

    /**
     * Any state but 2 counts as foreground and allows collection; the result is also pushed to
     * ProcessForegroundHelper, with its source, on every call.
     */
    override fun isAllowed(): Boolean {
        val info = ForegroundDetector.getCurrent()
        // 状态 2 表示后台
        val isForeground: Boolean = (2 != info.getState())
        ProcessForegroundHelper.updateStateFromEx(isForeground, info.getSource())
        return isForeground
    }

    override fun addCallback(callback: AppStateCallback) {
        callbacks.add(callback)
    }

    /**
     * Only states 1 and 2 trigger callbacks; any other value is just logged.
     */
    private val stateListener = object : AppStateListener {
        override fun onStateChanged(state: Int, observer: AppStateObserver) {
            PandoraLogger.logDebug(TAG, "appState=$state, observer=${observer.name}")
            when (state) {
                2 -> {
                    callbacks.forEach {
                        it.onBackground(observer)
                    }
                }
                1 -> {
                    callbacks.forEach {
                        it.onForeground(observer)
                    }
                }
            }
        }
    }

    private val logger = object : DetectorLogger {
        override fun d(tag: String, msg: String) {
            PandoraLogger.logDebug(tag, msg)
        }

        override fun e(tag: String, msg: String) {
            PandoraLogger.logError(tag, msg)
        }
    }
}
