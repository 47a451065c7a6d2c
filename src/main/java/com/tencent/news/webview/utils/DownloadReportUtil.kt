@file:JvmName("DownloadReportUtilKt")

package com.tencent.news.webview.utils

import com.tencent.news.report.beaconreport.BeaconEventBuilder

/**
 * Reports how a web resource download (the detail page's cached js/css) ended: status 1 saved
 * (md5 matches), 2 discarded (md5 differs), 3 failed (errorMsg says why).
 */
@JvmOverloads
fun reportDownloadStatus(url: String?, targetMd5: String?, actualMd5: String?, status: Int, errorMsg: String? = null) {
    BeaconEventBuilder("web_res_download_status")
        .put2("url", url ?: "")
        .put2("target_md5", targetMd5 ?: "")
        .put2("actual_md5", actualMd5 ?: "")
        .put2("status", status)
        .put2("error_msg", errorMsg ?: "")
        .report()
}
