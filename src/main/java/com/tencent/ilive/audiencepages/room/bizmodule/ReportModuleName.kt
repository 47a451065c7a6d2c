/*
 * Singleton holding one constant module-name string for shared use across modules.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

object ReportModuleName {
    val reportModuleName = "NewsQualityReportModule"
}
