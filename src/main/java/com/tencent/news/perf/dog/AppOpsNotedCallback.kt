/*
 * Logs, as errors under the AppOpsMonitor tag, each app op the platform reports as noted for this
 * process.
 */
package com.tencent.news.perf.dog

import android.app.AppOpsManager
import android.app.AsyncNotedAppOp
import android.app.SyncNotedAppOp
import com.tencent.news.log.LogFacade

class AppOpsNotedCallback : AppOpsManager.OnOpNotedCallback() {
    override fun onAsyncNoted(asyncNotedAppOp: AsyncNotedAppOp) {
        LogFacade.error("AppOpsMonitor", asyncNotedAppOp.toString())
    }

    override fun onNoted(syncNotedAppOp: SyncNotedAppOp) {
        // The new Exception records the current stack, so the log shows which code noted the op;
        // onSelfNoted does the same.
        LogFacade.errorWithThrowable("AppOpsMonitor", syncNotedAppOp.toString(), Exception())
    }

    override fun onSelfNoted(syncNotedAppOp: SyncNotedAppOp) {
        LogFacade.errorWithThrowable("AppOpsMonitor", syncNotedAppOp.toString(), Exception())
    }

}
