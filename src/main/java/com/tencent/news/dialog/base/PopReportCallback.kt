/*
 * Reporting hooks for a popup's non-exposure and dismissal outcomes.
 */
package com.tencent.news.dialog.base

interface PopReportCallback {
    fun reportNoneExposure()
    fun reportDismiss()
}
