/*
 * Beacon event that starts with the url, resId and offlineMode parameters from reportParamsOf.
 */
package com.tencent.news.web

import com.tencent.news.report.beaconreport.BeaconEventBuilder

class WebBeaconReport(eventName: String, url: String?) : BeaconEventBuilder(eventName) {

    init {
        withMap(reportParamsOf(url))
    }
}
