/*
 * Holds the log tag used when a quality report fails.
 */
package com.tencent.ilivesdk.livequalityreportservice

object LiveQualityReportTag {
    @JvmField
    val TAG = "LiveQualityReportService"
}
