/*
 * Tracks whether the app is in the foreground by counting started and stopped activities, and
 * notifies registered callbacks when the state flips. init hands the Application to a single
 * LifecycleCallback. That callback seeds the state from ActivityManager, dispatches this first
 * state, and only then registers itself for activity lifecycle events. The counter and a one-time
 * cold-start flag decide each switch, and updateAppState fires onForeground or onBackground only
 * on an actual change. Callback dispatch and registration share one class-level lock.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Process
import com.tencent.qmethod.monitor.MonitorHolder
import com.tencent.qmethod.pandoraex.api.CollectGate
import com.tencent.qmethod.pandoraex.api.PandoraLifecycleHook
import com.tencent.qmethod.pandoraex.core.PandoraLogger
import com.tencent.qmethod.pandoraex.monitor.MonitorRegistry
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * APP前后台状态维护
 * 该功能暂不支持跨进程，所以无法监听进程间转移，后续切换为 BumblebeeAppStateManager 版本
 */
@Deprecated(
    message = "不兼容跨进程逻辑,现已经废弃",
    replaceWith = ReplaceWith("BumblebeeAppStateManager")
)
internal object PMonitorAppStateManager : CollectGate, AppStateManager2 {

    /**
     * Guards init so that initialize runs at most once, even if init is called concurrently.
     */
    private val initialized = AtomicBoolean()

    /**
     * Plain list guarded by the class lock in both addCallback and dispatch; duplicates are
     * skipped.
     */
    private val callbacks = arrayListOf<AppStateCallback>()

    private val lifecycleCallback = LifecycleCallback(
        onForeground = {
            synchronized(PMonitorAppStateManager::class.java) {
                callbacks.forEach {
                    it.onForeground()
                }
            }
        },
        onBackground = {
            synchronized(PMonitorAppStateManager::class.java) {
                callbacks.forEach {
                    it.onBackground()
                }
            }
        }
    )

    override fun init() {
        if (initialized.compareAndSet(false, true)) {
            lifecycleCallback.initialize(MonitorHolder.getOptions().getApplication())
        }
    }

    override fun isAllowed(): Boolean {
        return lifecycleCallback.isForeground()
    }

    /**
     * Callbacks added after init do not receive the initial state, since it was dispatched during
     * initialize.
     */
    override fun addCallback(appStateCallback: AppStateCallback) {
        synchronized(PMonitorAppStateManager::class.java) {
            if (!callbacks.contains(appStateCallback)) {
                callbacks.add(appStateCallback)
            }
        }
    }

    private class LifecycleCallback(
        private val onForeground: (() -> Unit)? = null,
        private val onBackground: (() -> Unit)? = null
    ) :
        Application.ActivityLifecycleCallbacks, ComponentCallbacks2, PandoraLifecycleHook {

        companion object {
            private val STATE_NAMES = arrayListOf("unknown", "foreground", "background")
            const val STATE_UNKNOWN = 0
            const val STATE_FOREGROUND = 1
            const val STATE_BACKGROUND = 2
        }

        /**
         * Starts as unknown; initialize refuses to run again once this has left that value.
         */
        private var appState = STATE_UNKNOWN

        // 用来统计前台Activity的数量，启动进程时是0，每当前台activity+1，每当前台activity-1
        private val foregroundCount: AtomicInteger = AtomicInteger(0)

        // 是否是冷启动
        private var coldStart: Boolean = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        /**
         * Called before onCreate on Android 10 and later, so a newly created activity marks the
         * app foreground before it is started.
         */
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            updateAppState(STATE_FOREGROUND)
        }

        override fun onActivityStarted(activity: Activity) {
            foregroundCount.incrementAndGet()
            // If stops outnumbered starts, the count is clamped to 0 so the foreground check below
            // still fires; for example, a count of -2 becomes -1 here and is then set to 0.
            if (foregroundCount.get() < 0) {
                foregroundCount.set(0)
            }
            PandoraLogger.logDebug("LifecycleCallback", "onActivityStarted, foregroundCount: ${foregroundCount.get()}")
            // A count of 0 or 1 means this is the first visible activity; updateAppState ignores
            // it if the state is already foreground.
            if (foregroundCount.get() <= 1) {
                updateAppState(STATE_FOREGROUND)
            }

            // The cold-start window ends at the first activity start or stop after initialize.
            if (coldStart) {
                coldStart = false
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            foregroundCount.decrementAndGet()
            PandoraLogger.logDebug("LifecycleCallback", "onActivityStopped, foregroundCount: ${foregroundCount.get()}")
            // When the last visible activity stops during the cold-start window, the process
            // importance is checked, so the app stays foreground if the system still reports it
            // foreground. Outside that window the app goes to background. The count is reset to 0
            // either way.
            if (foregroundCount.get() <= 0) {
                val finalState = if (coldStart && isAppForeground(activity.applicationContext)) {
                    STATE_FOREGROUND
                } else {
                    STATE_BACKGROUND
                }

                if (finalState == STATE_FOREGROUND) {
                    foregroundCount.set(0)
                } else {
                    foregroundCount.set(0)
                }

                updateAppState(finalState)
            }

            if (coldStart) {
                coldStart = false
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onLowMemory() {
        }

        override fun onTrimMemory(level: Int) {
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
        }

        /**
         * Seeds the state from the process importance rather than from activity events, since
         * activities started before this call were never counted. Registration comes after
         * updateAppState, so the first dispatch reflects the seeded state.
         */
        fun initialize(application: Application) {
            if (appState != STATE_UNKNOWN) {
                PandoraLogger.logError("LifecycleCallback", "init error when lastAppState is not unknown.")
                return
            }
            val finalState: Int
            if (isAppForeground(application)) {
                foregroundCount.set(0)
                finalState = STATE_FOREGROUND
            } else {
                foregroundCount.set(0)
                finalState = STATE_BACKGROUND
            }

            coldStart = true
            updateAppState(finalState)
            PandoraLogger.logDebug(
                "LifecycleCallback",
                "realInit, appState: ${STATE_NAMES[finalState]}, foregroundCount: ${foregroundCount.get()}"
            )
            application.registerActivityLifecycleCallbacks(this)
            application.registerComponentCallbacks(this)
            MonitorRegistry.registerLifeCycle(this)
        }

        /**
         * Returns foreground only when this pid's entry has IMPORTANCE_FOREGROUND with
         * REASON_UNKNOWN; a null context, a missing process list, no matching entry or any thrown
         * error all yield false.
         */
        fun isAppForeground(context: Context?): Boolean {
            // 默认返回后台
            var isForeground = false
            try {
                if (context != null) {
                    val myPid = Process.myPid()
                    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let { am ->
                        am.runningAppProcesses?.filter { it?.pid == myPid }?.forEach {
                            isForeground = it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                it.importanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN
                        }
                    }
                }
            } catch (e: Throwable) {
                // do nothing
            }
            return isForeground
        }

        fun isForeground(): Boolean {
            return appState == STATE_FOREGROUND
        }

        /**
         * Callbacks fire only when the state changes: going from background to foreground runs
         * onForeground once, while repeated foreground updates only log. Any new state that is not
         * foreground runs onBackground.
         */
        private fun updateAppState(state: Int) {
            val foregroundCount = foregroundCount.get()
            val lastAppState = appState
            if (state != appState) {
                appState = state
                if (isForeground()) {
                    onForeground?.invoke()
                } else {
                    onBackground?.invoke()
                }
            }
            PandoraLogger.logDebug(
                "LifecycleCallback",
                "updateAppState, preAppState: ${STATE_NAMES[lastAppState]}, curAppState: ${STATE_NAMES[appState]}, preForeCount: $foregroundCount, curForeCount: ${this.foregroundCount.get()}"
            )
        }
    }
}
