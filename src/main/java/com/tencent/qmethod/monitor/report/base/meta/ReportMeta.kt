package com.tencent.qmethod.monitor.report.base.meta

/**
 * What the privacy monitor's reports say about the monitor itself.
 */
object ReportMeta {

    /** The monitor SDK's version, as its report queries give it. */
    const val sdkVersion = "0.9.12-rc3.1"
}
