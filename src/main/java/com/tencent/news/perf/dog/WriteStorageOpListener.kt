/*
 * Logs, under AppOpsMonitor, each mode change of the write external storage op it is registered
 * for.
 */
package com.tencent.news.perf.dog

import android.app.AppOpsManager
import com.tencent.news.log.LogFacade

class WriteStorageOpListener : AppOpsManager.OnOpChangedListener {
    override fun onOpChanged(op: String?, packageName: String?) {
        LogFacade.error("AppOpsMonitor", "write onOpChanged $op")
    }

}
