package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.util.notifyItemLoaded
import com.tencent.rdelivery.reshub.util.notifyItemResult

/**
 * Checks before a load starts and after a config is applied.
 */
internal object ResLoadChecker {

    /**
     * A load starts only once the hub is initialized; else the request fails with code 10002.
     */
    fun shouldLoad(req: ResRequest2): Boolean {
        if (ResHubFactory.isInitialized()) {
            return true
        }
        val result = ReportResult().apply {
            code = 10002
        }
        req.reportResult(false, result)
        req.resListener?.notifyItemResult(false, null, result)
        return false
    }

    /**
     * Tells the request's listener whether a config was applied.
     */
    fun check(req: ResRequest2, config: ResConfig?) {
        val success = config != null
        req.reportResult(success, if (success) ReportResult() else ReportResult().apply { code = 1004 })
        req.resListener?.notifyItemLoaded(success, config)
    }
}
