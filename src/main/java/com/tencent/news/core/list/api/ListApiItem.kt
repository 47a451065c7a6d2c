package com.tencent.news.core.list.api

/**
 * An entry of a list that is reported: it knows which exposures were already sent and which data
 * goes with its reports.
 */
interface ListApiItem {
    fun hasExposed(key: String?): Boolean

    fun setHasExposed(key: String?)

    fun getFullReportData(): Map<String, String>?

    fun getAutoReportData(): Map<String, Any>?
}
