/*
 * Attaches a one-time exposure report to a view, tagging it with the given uri as scheme_url under
 * a pendant or pendant-panel element id.
 */
package com.tencent.news.usergrowth.view

import android.view.View
import com.tencent.news.autoreport.reportExposureOnce

fun View.setupPendantReport(uri: String) {
    reportExposureOnce("em_pendant") {
        it.putParam("scheme_url", uri)
    }
}

fun View.setupPendantPosterReport(uri: String) {
    reportExposureOnce("em_pendant_panel") {
        it.putParam("scheme_url", uri)
    }
}
