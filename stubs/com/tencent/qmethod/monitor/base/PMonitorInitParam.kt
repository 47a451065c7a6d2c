package com.tencent.qmethod.monitor.base

import android.app.Application
import com.tencent.qmethod.pandoraex.api.Logger2
import com.tencent.qmethod.pandoraex.api.n

/**
 * Stands in for the privacy-monitor SDK's init parameters and the names of its report properties.
 */
class PMonitorInitParam(
    val appId: String,
    val secretKey: String,
    val application: Application,
    val logger: Logger2?,
    val backReport: Boolean,
    val reportCallback: n?,
) {
    enum class Property {
        APP_VERSION,
        APP_USER_ID,
        APP_UNIQUE_ID,
        SYS_MODEL,
        SYS_BRAND,
        SYS_VERSION_INT,
    }
}
