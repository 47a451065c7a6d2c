/*
 * Decides, once per process, how app foreground and background changes are detected and what they
 * trigger. If the client experiment is on, four DelayedBackgroundObserver instances on
 * AppForegroundLifecycle act at 0 s, 15 s, the remote horn interval and 120 s after backgrounding.
 * They drive AppLifecycleManager and mute state, and each is cancelled by a return to the
 * foreground. Otherwise an ActivityMonitor recorder schedules and resets the lifecycle tasks on
 * activity start and stop. muteEnabled is set in registerObservers and read back by that recorder,
 * which acts only while the flag is false.
 */
package com.tencent.news.activitymonitor.applifecycle

import android.app.Activity
import android.content.Intent

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.system.applifecycle.AppLifecycleManager
import com.tencent.news.utils.initconfig.InitConfigOptimizer
import com.tencent.news.utils.initconfig.ValueProvider
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.news.video.MuteState

import java.util.concurrent.atomic.AtomicBoolean

class MultiProcessLifecycleManager {

    companion object {
        @JvmField
        val INSTANCE = MultiProcessLifecycleManager()
        /**
         * compareAndSet on this flag lets only the first caller of registerObservers, from any
         * thread, register anything, and nothing here resets it.
         */
        var registered = AtomicBoolean(false)
        /**
         * 是否启用了多进程的 trigger
         * 初始化默认为 false
         */
        var muteEnabled = false
    }

    /**
     * 注册回调(进入后台，回前台等)，只注册一次
     */
    fun registerObservers() {
        if (registered.compareAndSet(false, true)) {
            // 以 Exp 实验值作为是否启用多进程的机制
            muteEnabled = ClientExpHelper.isMultiProcessLifecycleOwnerUsed()
            // 启用 mute 相关的机制时
            if (muteEnabled) {
                // 进入后台、回到前台时立即触发
                AppForegroundLifecycle.getInstance().lifecycle.addObserver(createNormalObserver())
                // 进入后台超过 15 s 时
                AppForegroundLifecycle.getInstance().lifecycle.addObserver(createLongBackGroundObserver())
                // 进入后台超过 hornIntervalLength 秒时
                AppForegroundLifecycle.getInstance().lifecycle.addObserver(createAllowPlayWithoutMuteObserver())
                // 进入后台超过 120 s 时，重置用户期望静音的状态 UserExpectMute
                AppForegroundLifecycle.getInstance().lifecycle.addObserver(createUserExpectMuteObserver())
            } else {
                // 如果没有开启多进程相关的实验，则使用活动栈状态判断
                registerActivityCallback()
            }
        }
    }

    /**
     * 退到后台 较长时间后触发
     */
    fun createLongBackGroundObserver() = DelayedBackgroundObserver({ AppLifecycleManager.getInstance().registerBackgroundTask() }, 15000L)

    /**
     * 退到后台后较长 hornInterval 时间再触发事件
     */
    fun createAllowPlayWithoutMuteObserver(): DelayedBackgroundObserver {
        // hornIntervalLength is in seconds, so 30 becomes 30000 ms, and DelayedBackgroundObserver
        // then subtracts its trigger span from that.
        val delayAfterBg = InitConfigOptimizer.getInt("hornIntervalLength", HornIntervalProvider()) * 1000L
        // Once the delay passes in the background, mute is posted as false and any mute override
        // is cleared.
        return DelayedBackgroundObserver({ MuteState.postMuteChange(false); MuteState.setMuteOverride(null) }, delayAfterBg)
    }

    /**
     * 退到后台 120 s 后重置用户期望静音的状态
     */
    fun createUserExpectMuteObserver() = DelayedBackgroundObserver({ MuteState.setMuteOverride(null) }, 120000L)

    /**
     * 普通的进程生命周期
     */
    fun createNormalObserver() = DelayedBackgroundObserver({ ProcessStatus.setAlive(true); AppLifecycleManager.getInstance().enterBackground() }, 0, { ProcessStatus.setAlive(false); AppLifecycleManager.getInstance().enterForeground() })

    /**
     * 是否启用了多进程的 trigger
     */
    fun isMuteEnabled(): Boolean {
        return muteEnabled
    }

    /**
     * Passes the remote config's hornIntervalLength to InitConfigOptimizer as a nullable Int,
     * without changing it.
     */
    class HornIntervalProvider : ValueProvider<Int> {

        override fun get(): Int? = readHornIntervalLength()

        fun readHornIntervalLength(): Int? {
            return RemoteConfigHelper.getInstance().getRemoteConfig().hornIntervalLength
        }
    }

    /**
     * Activity 生命周期
     */

    fun registerActivityCallback() {
        // Each call adds another ForegroundStateCallback, and registerObservers makes this call at
        // most once because of the registered flag.
        ActivityMonitor.addRecorder(ForegroundStateCallback())
    }

    /**
     * Each hook checks isMuteEnabled again and does nothing while the experiment flag is true.
     */
    class ForegroundStateCallback : ActivityMonitor.AbstractActivityListener() {

        override fun onActivityPreStart(activity: Activity?, className: String?, intent: Intent) {
            // 启动时进行判断
            if (!MultiProcessLifecycleManager.INSTANCE.isMuteEnabled()) {
                // Runs again on every activity pre-start, not only the first one.
                AppLifecycleManager.getInstance().scheduleTasks()
            }
        }

        override fun onActivityPreStop(activity: Activity?, className: String?, intent: Intent) {
            // 停止时进行判断
            if (!MultiProcessLifecycleManager.INSTANCE.isMuteEnabled()) {
                // onActivityPreStop comes on resume (ActivityMonitor), so enterForeground is called
                // here, only while the process is marked alive.
                if (ProcessStatus.isAlive()) {
                    AppLifecycleManager.getInstance().enterForeground()
                }
                // resetTasks runs on every pre-stop, whether or not enterForeground was called
                // above.
                AppLifecycleManager.getInstance().resetTasks()
            }
        }
    }
}
