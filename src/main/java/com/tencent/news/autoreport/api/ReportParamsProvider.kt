package com.tencent.news.autoreport.api

/**
 * Dynamic report parameters of a page or an element, worked out each time a report is made, from
 * an object held weakly (a page, or nothing). A subclass gives them through [getReportParams];
 * the report reads them through [getParams], as from any WeakHolder.
 */
abstract class ReportParamsProvider<T>(item: T?) : WeakHolder<T>(item) {

    /**
     * The parameters as they are at the moment of the report; null reports none.
     */
    abstract fun getReportParams(): Map<String, Any?>?

    override fun getParams(): MutableMap<String, Any?>? = getReportParams()?.toMutableMap()
}
