/*
 * Chooses whether activity lifecycle callbacks are wrapped in ActivityLifecycleCallbackWithPip,
 * based on the device SDK level.
 */
package com.tencent.news.activitymonitor.applifecycle

import android.os.Build
import com.tencent.news.activitymonitor.ActivityLifecycleListener

object PipCallbackFactory {
    /**
     * 判断手机系统版本低于 Android 14
     */
    @JvmField
    val isPreAndroid14 = Build.VERSION.SDK_INT <= 33

    /**
     * 低于Android14的系统用ActivityLifecycleCallbackWithPip包装传入的监控器，否则原样返回。
     */
    @JvmStatic
    fun wrapCallbacks(callbacks: ActivityLifecycleListener): ActivityLifecycleListener {
        return if (isPreAndroid14) ActivityLifecycleCallbackWithPip(callbacks) else callbacks
    }
}
