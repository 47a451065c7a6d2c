/*
 * Registered as a @Service, it implements ReportDispatcher by forwarding each call unchanged to
 * BeaconReporter. This covers simple map events, Properties-based custom events and map-based
 * custom events with a success flag.
 */
package com.tencent.news.report

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.system.BeaconReporter
import java.util.Properties

@Service
class ReportApiImpl : ReportDispatcher {
    override fun reportEvent(event: String, props: Map<String, String>?) {
        BeaconReporter.reportEventSimple(event, props)
    }

    override fun reportWithProperties(context: Context?, event: String?, isSuccess: Boolean, props: Properties?) {
        BeaconReporter.trackCustomEventProps(context, event, isSuccess, props)
    }

    override fun reportWithParams(context: Context?, event: String?, isSuccess: Boolean, params: Map<String, String?>?) {
        BeaconReporter.trackCustomEvent(context, event, isSuccess, params)
    }

    /**
     * The session id returned is the Qimei value from the BeaconReporter instance.
     */
    override fun getSessionId(): String {
        return BeaconReporter.getInstance().getQimei()
    }
}
