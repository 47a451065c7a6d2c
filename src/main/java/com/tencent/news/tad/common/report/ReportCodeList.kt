/*
 * Holds a fixed single-code list of report codes in a singleton.
 */
package com.tencent.news.tad.common.report

object ReportCodeList {
    val reportCodes: List<Int> = listOf(79)
}
