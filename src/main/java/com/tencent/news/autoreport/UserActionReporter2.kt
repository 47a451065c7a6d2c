/*
 * Receives dispatched events and logs app-in, app-out, page-in and page-out under the UserAction
 * tag, wrapping each event in its model type first. Any other event key, including null, is
 * ignored.
 */
package com.tencent.news.autoreport

import com.tencent.news.autoreport.api.ReportDispatcher
import com.tencent.news.autoreport.models.AppInData
import com.tencent.news.autoreport.models.AppOutData
import com.tencent.news.autoreport.models.ContentOutData
import com.tencent.news.autoreport.models.ReferrerOutData
import com.tencent.news.utils.LogUtils
import java.util.Arrays

class UserActionReporter2 : ReportDispatcher {

    private var tag: String = "UserAction"

    override fun onReportData(data: DtEvent) {

        // Each key gets its own wrapper, with dt_pgin read as ReferrerOutData and dt_pgout as
        // ContentOutData. Page paths go through Arrays.toString so their items are printed, not
        // the array reference.
        when (data.eventKey) {
            "dt_appin" -> {
                val koData = AppInData(data)
                LogUtils.logInfo(tag, "appIn, " +
                        "coldStart:${koData.coldStart}, " +
                        "from:${koData.callFrom}, ${koData.params}")
            }
            "dt_appout" -> {
                val koData = AppOutData(data)
                LogUtils.logInfo(tag, "appOut, $koData")
            }
            "dt_pgin" -> {
                val koData = ReferrerOutData(data)
                LogUtils.logInfo(tag, "pageIn, pagePath:${Arrays.toString(koData.pgPath)}")
            }
            "dt_pgout" -> {
                val koData = ContentOutData(data)
                LogUtils.logInfo(tag, "pageOut, pagePath:${Arrays.toString(koData.pgPath)}")
            }
        }
    }
}
