package com.tencent.news.autoreport

import android.view.View

/**
 * Registers a view as a reported element under elementId: clicks on it are reported (every click
 * when clickReportAll), and its exposure when enableExposure. A null view reports nothing.
 */
@JvmOverloads
fun View?.reportElement(
    elementId: String,
    clickReportAll: Boolean = true,
    enableExposure: Boolean = true,
    block: ((ElementReporter.ElementReporterBuilder) -> Unit)? = null
) = reportExposureFull(elementId, clickReportAll, enableExposure, block)
