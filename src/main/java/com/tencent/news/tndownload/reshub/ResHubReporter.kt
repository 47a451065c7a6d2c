/*
 * Forwards library report events to UserAction's tunnel call and returns whether that call
 * completed; report always returns false.
 */
package com.tencent.news.tndownload.reshub

import com.tencent.beacon.event.UserAction
import com.tencent.news.log.LogFacade
import com.tencent.raft.standard.report.BaseEvent
import com.tencent.raft.standard.report.IRReport

class ResHubReporter : IRReport {
    override fun reportToBeacon(eventCode: String?, event: BaseEvent?): Boolean {
        // A null code or event returns false without reporting. An exception from the tunnel call
        // is logged with the event key and also gives false.
        if (eventCode != null && event != null) {
            return try {
                UserAction.onUserActionToTunnel(
                    eventCode, event.key, event.reportParam, true, true
                )
                true
            } catch (e: Exception) {
                LogFacade.errorWithThrowable("ResHubReport", "Fail to Report ResHub Event: ${event.key}, ", e)
                false
            }
        }
        return false
    }

    override fun report(event: BaseEvent?) = false
}
