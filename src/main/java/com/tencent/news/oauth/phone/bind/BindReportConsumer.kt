/*
 * Reports a successful bind to AutoReportApi as event ev_bind_sucess. The bind type is lowercased,
 * so WX becomes wx, and sent alongside the from value. apply runs when reportBindSuccess passes
 * this to Services.callMayNull.
 */
package com.tencent.news.oauth.phone.bind

import com.tencent.news.autoreport.api.AutoReportApi
import com.tencent.news.qnrouter.service.Consumer
import com.tencent.news.utils.lang.MapBuilder

class BindReportConsumer(private val bindType: String, private val bindFrom: String) : Consumer<AutoReportApi> {

    override fun apply(o: AutoReportApi) {
        reportEvent(o)
    }

    fun reportEvent(autoReport: AutoReportApi) {
        autoReport.report("ev_bind_sucess",
            MapBuilder()
                .put("bind_type", bindType.lowercase())
                .put("bind_from", bindFrom)
                .params
        )
    }
}
