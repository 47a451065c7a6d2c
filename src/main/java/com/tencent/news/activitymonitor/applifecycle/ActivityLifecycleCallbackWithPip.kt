/*
 * Wraps another ActivityLifecycleListener and passes every lifecycle callback on to it, changing
 * only how pre-start and pre-stop are delivered around picture-in-picture mode. On start, a
 * FragmentActivity that is not a PipExemptActivity gets a PipLifecycleDispatcher built with this
 * object as its listener if the compat switch is on. It also gets a PipAtBackgroundFix if the
 * background-fix switch is on and the device runs exactly API 31. While the activity is in
 * picture-in-picture mode, platform pre-start and pre-stop are dropped, and onPipStateChanged
 * supplies them instead. Both switches are read once, lazily, and default to true.
 */
package com.tencent.news.activitymonitor.applifecycle

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.news.activitymonitor.ActivityLifecycleListener
import com.tencent.news.activitymonitor.PipExemptActivity
import com.tencent.news.config.api.ConfigProvider
import com.tencent.news.qnrouter.service.Services
import kotlin.jvm.JvmStatic

/**
 * 支持画中画状态监听的 Activity 生命周期回调
 *
 * 事件转换策略：
 * - SHOW：发送 preStart
 * - EXPAND：发送 preStop
 * - 处于画中画模式时，忽略原始的 preStart / preStop
 */
class ActivityLifecycleCallbackWithPip(
    private val wrappedCallback: ActivityLifecycleListener
) : ActivityLifecycleListener, PipStateListener {
    companion object {
        /**
         * Returns the lazily cached value, so a config change after the first read is not seen for
         * the rest of the process.
         */
        fun isCompatEnabled(): Boolean = remoteCompatSwitch.value
        fun isBackgroundFixEnabled(): Boolean = remoteBackgroundFixSwitch.value

        /**
         * 安全判断当前 Activity 是否处于 Pip（画中画）模式，支持空安全与低版本回退
         * - 低版本（API <24）无画中画能力，始终返回 false
         * - 空安全：传入 null 时返回 false
         */
        @JvmStatic
        fun isInPipModeSafe(activity: Activity?): Boolean {
            return activity?.let { isInPipMode(it) } ?: false
        }

        private fun isInPipMode(activity: Activity): Boolean {
            // isInPictureInPictureMode exists only from API 24 (N), so the version check must come
            // first and short-circuit on older devices.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode
        }

        // ==================== 核心判定逻辑 ====================

        private val remoteCompatSwitch: Lazy<Boolean> = lazy {
            // Throws IllegalArgumentException if ConfigProvider is not an interface. Passing true
            // as the switch default, and using true when Services.get yields null, keeps compat on
            // without a provider.
            require(ConfigProvider::class.java.isInterface) { "receiver must be interface" }
            Services.get(ConfigProvider::class.java, "_default_impl_", null)
                ?.getSwitch("compat_pip_lifecycle", true) ?: true
        }

        /**
         * Same lookup for the background-fix key, evaluated independently on its own first use.
         */
        private val remoteBackgroundFixSwitch: Lazy<Boolean> = lazy {
            require(ConfigProvider::class.java.isInterface) { "receiver must be interface" }
            Services.get(ConfigProvider::class.java, "_default_impl_", null)
                ?.getSwitch("compat_pip_background", true) ?: true
        }

        private fun isCompatApplicable(activity: FragmentActivity): Boolean {
            // Exempt activities are skipped even when the remote switch is on.
            return isCompatEnabled() && activity !is PipExemptActivity
        }

        private fun isBackgroundFixApplicable(activity: FragmentActivity): Boolean {
            // Applies only on API level S exactly, neither below nor above it.
            return isBackgroundFixEnabled()
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.S
                && activity !is PipExemptActivity
        }
    }

    override fun onActivityPreCreate(activity: Activity?, className: String?, intent: Intent) {
        wrappedCallback.onActivityPreCreate(activity, className, intent)
    }

    override fun onActivityCreate(activity: Activity?, savedInstanceState: Bundle?, className: String?, intent: Intent) {
        wrappedCallback.onActivityCreate(activity, savedInstanceState, className, intent)
    }

    /**
     * Both helper objects are constructed on each start call for a qualifying activity. Activities
     * that are not a FragmentActivity skip both and are only forwarded.
     */
    override fun onActivityStart(activity: Activity?, savedInstanceState: Bundle?, className: String?, intent: Intent) {
        (activity as? FragmentActivity)?.let { fragmentActivity ->
            if (isCompatApplicable(fragmentActivity)) {
                // 初始化 Pip 回调监听
                PipLifecycleDispatcher(fragmentActivity, this)
            }
            if (isBackgroundFixApplicable(fragmentActivity)) {
                // 初始化 Pip BackgroundFix
                PipAtBackgroundFix(fragmentActivity)
            }
        }
        // Forwarding comes after the PiP helpers are built, so they already exist when the wrapped
        // listener sees the start.
        wrappedCallback.onActivityStart(activity, savedInstanceState, className, intent)
    }

    /**
     * SHOW 分发 preStart，EXPAND 分发 preStop
     */
    override fun onPipStateChanged(activity: Activity, state: PipState) {
        // Name and intent are read from the activity itself, because the PiP callback carries
        // neither.
        val className = activity.componentName.className
        val intent = activity.intent
        // Only SHOW and EXPAND produce calls to the wrapped listener; every other PipState is
        // ignored.
        when (state) {
            PipState.SHOW -> {
                wrappedCallback.onActivityPreStart(activity, className, intent)
            }

            PipState.EXPAND -> {
                wrappedCallback.onActivityPreStop(activity, className, intent)
            }

            else -> {
                // 保持原样
            }
        }
    }

    override fun onActivityPreStop(activity: Activity?, className: String?, intent: Intent) {
        // In PiP mode the platform pre-stop is swallowed, so the wrapped listener gets pre-stop
        // only from an EXPAND state change. A null activity counts as not in PiP and is forwarded.
        if (isInPipModeSafe(activity)) return
        wrappedCallback.onActivityPreStop(activity, className, intent)
    }

    override fun onActivityStop(activity: Activity?, className: String?, intent: Intent) {
        // Stop is always forwarded, even while in PiP mode.
        wrappedCallback.onActivityStop(activity, className, intent)
    }

    override fun onActivityPreStart(activity: Activity?, className: String?, intent: Intent) {
        // Mirrors pre-stop: in PiP mode only a SHOW state change delivers pre-start to the wrapped
        // listener.
        if (isInPipModeSafe(activity)) return
        wrappedCallback.onActivityPreStart(activity, className, intent)
    }

    override fun onActivityPreDestroy(activity: Activity?, className: String?, intent: Intent) {
        // Pre-destroy is forwarded unconditionally, whatever the PiP state.
        wrappedCallback.onActivityPreDestroy(activity, className, intent)
    }
}
