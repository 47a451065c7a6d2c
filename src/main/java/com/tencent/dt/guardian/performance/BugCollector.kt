/*
 * Copies the configured Bugly app id into a named SharedPreferences file. start() returns early
 * when reporting is disabled and otherwise queues initBuglySdkShareMode() on the configured
 * executor. That method checks the application and the process again before writing.
 */
package com.tencent.dt.guardian.performance

import android.content.Context
import com.tencent.dt.guardian.Guardian
import com.tencent.dt.guardian.inject.GuardianLog
import com.tencent.dt.guardian.utils.AppUtils
import com.tencent.news.utils.sp.DefaultSpHelper

class BugCollector(private val guardian: Guardian) {

    fun start() { 
        if (!guardian.isEnabled()) return // 未开启上报, 则不采集信息

        // 在异步线程执行
        guardian.config().taskExecutor().execute(Runnable {
            initBuglySdkShareMode()
        })
    }

    /**
     * A direct call runs on the caller's thread and skips the isEnabled() check. It only logs a
     * warning when no application is set, and does nothing outside the main process.
     */
    fun initBuglySdkShareMode() {
        guardian.application()?.let {
            // 多进程适配
            if (!AppUtils.isMainProcess(it)) return // 不是主进程不走

            if (guardian.isDebug()) {
                GuardianLog.debug("DTGuardian#BugCollector", "initBuglySDKShareMode()")
            }

            val editor = DefaultSpHelper.getSharedPreferences(it.applicationContext,
                    "BuglySdkInfos",
                    Context.MODE_PRIVATE).edit()
            editor.putString("216cd1d0a6", guardian.config().buglyAppId())
            // apply() writes to disk asynchronously, so this method does not block on I/O.
            editor.apply()
        } ?: GuardianLog.warn("DTGuardian#BugCollector",
                "please initialize DTGuardian first, use -> DTGuardian.initialize()")
    }

    companion object
}
