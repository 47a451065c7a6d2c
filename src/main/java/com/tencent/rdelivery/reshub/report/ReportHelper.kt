package com.tencent.rdelivery.reshub.report

import com.tencent.raft.standard.report.BaseEvent
import com.tencent.rdelivery.reshub.api.ResRequestInfo
import com.tencent.rdelivery.reshub.core.ResHubFactory
import java.util.Collections

/**
 * Sends the hub's events through the report the host hands in: load results of requests and
 * errors outside a request.
 */
class ReportHelper {

    fun report(result: ReportResult) {
        send(EVENT_ERROR, "", mapOf("code" to result.code.toString(), "message" to ReportMessages.messageFor(result)))
    }

    fun report(info: ResRequestInfo, properties: Map<String, String>) {
        val params = HashMap(properties)
        params["res_id"] = info.getResIdKey()
        params["res_version"] = info.getVersion()
        params["app_name"] = info.getAppName()
        params["app_version"] = info.getAppVersion()
        send(EVENT_LOAD, info.getResIdKey() + info.getVersion(), params)
    }

    /**
     * With once-in-process reporting on, an event of one resource version is sent once per process.
     */
    private fun send(eventCode: String, onceKey: String, params: Map<String, String>) {
        if (!ResHubFactory.hasReport()) {
            return
        }
        if (ResHubFactory.reportOnceInProcess && !sentKeys.add(eventCode + onceKey)) {
            return
        }
        ResHubFactory.reportDelegate.reportToBeacon(eventCode, BaseEvent(eventCode, params))
    }

    companion object {
        private const val EVENT_LOAD = "reshub_load"
        private const val EVENT_ERROR = "reshub_error"

        private val sentKeys: MutableSet<String> = Collections.synchronizedSet(HashSet())
    }
}
