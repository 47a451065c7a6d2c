/*
 * Builds a JSON quality report from a code and a pid, stamps it with the current time in seconds,
 * and posts it to a monitor path under the shared base URL. The HTTP result goes to a static
 * callback that only logs failures.
 */
package com.tencent.ilivesdk.livequalityreportservice

import android.content.Context
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.base.http.HttpConstants
import com.tencent.ilivesdk.livequalityreportservice_interface.LiveQualityReporter
import com.tencent.ilivesdk.livequalityreportservice_interface.QualityReportContext
import com.tencent.livesdk.servicefactory.ServiceProvider
import org.json.JSONObject

class LiveQualityReportService(serviceAccessor: ServiceProvider) : LiveQualityReporter {

    /**
     * Looked up from the provider only on first use, so the HTTP service is resolved when the
     * first report is sent.
     */
    val httpService: HttpInterface by lazy {
        serviceAccessor.getService(HttpInterface::class.java)
    }

    fun getReportUrl(): String {
        return HttpConstants.BASE_URL + "v1/live/monitor/report"
    }

    override fun reportQuality(code: Int, pid: String) {
        val report = JSONObject()
        report.put("type", 3)
        report.put("pid", pid)
        report.put("code", code)
        // Milliseconds divided by 1000 give whole seconds; for example, 12345 ms becomes 12.
        report.put("report_time", System.currentTimeMillis() / 1000)
        httpService.httpPostJson(getReportUrl(), report, ::onReportResult)
    }

    override fun onCreate(context: Context) {

    }

    override fun onDestroy() {

    }

    override fun clearEventOutput() {

    }

    fun setListener(listener: QualityReportContext?) {

    }

    companion object {
        @JvmStatic
        fun onReportResult(resultCode: Int, data: JSONObject) {
            // A non-zero result is logged as an error; a zero result and the response body are
            // ignored.
            if(resultCode != 0) {
                Logger2.e(LiveQualityReportTag.TAG, "report video quality error, code=${resultCode}")
            }
        }
    }
}
