/*
 * Declares an event-reporting hook that takes a scene object, an event id and optional extra
 * properties, plus hit-test and child flags for autoReport.
 */
package com.tencent.falco.base.libapi.hostproxy

import com.tencent.news.autoreport.api.AutoReportData

interface AutoReportProxy {
    fun autoReport(
        scene: Any?,
        eid: String,
        hitTest: Boolean = true,
        isChild: Boolean = false,
        otherParams: Map<String, Any?>? = null,
        dtParams: AutoReportData? = null
    )

    fun reportEvent(eid: String, scene: Any?, otherProps: Map<String, Any?>?)

}
