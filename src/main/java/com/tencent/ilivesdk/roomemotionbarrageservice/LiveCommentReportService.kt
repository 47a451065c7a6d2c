/*
 * Wraps a BarrageReportService to list report reasons and submit comment reports, and holds back
 * listeners until a reason fetch ends. loadReportReasons queues callbacks while not ready;
 * clearReportReasons starts requestReportReasons, and either outcome drains the queue and sets
 * isReady. Later loadReportReasons calls then run straight away until the next clearReportReasons
 * resets the flag.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice

import android.content.Context
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport.CommentReportApi
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport.CommentReportParam
import com.tencent.livesdk.servicefactory.ServiceProvider

class LiveCommentReportService : CommentReportApi {

    /**
     * Callbacks waiting on the fetch in progress; emptied each time a fetch ends.
     */
    private var pendingCallbacks: ArrayList<() -> Unit>

    private var reportService: BarrageReportService

    private var isReady: Boolean = false

    constructor(serviceProvider: ServiceProvider) : super() {
        this.reportService = BarrageReportService()
        this.pendingCallbacks = ArrayList()
    }

    override fun getReportReasons(): ArrayList<String> {
        // Read straight from reportService without waiting for readiness, so before a fetch ends
        // this may not hold fetched reasons.
        return reportService.reportReasons
    }

    override fun reportComment(reportParam: CommentReportParam, onSuccess: () -> Unit, onFailure: () -> Unit) {
        reportService.submitReport(reportParam, onSuccess, onFailure)
    }

    override fun loadReportReasons(callback: () -> Unit) {
        // Once a fetch has finished, the callback runs at once.
        if (isReady) {
            callback.invoke()
            return
        }
        pendingCallbacks.add(callback)
    }

    // Waiting callbacks run whether the request succeeds or fails
    override fun clearReportReasons(onSuccess: () -> Unit) {
        // Cleared before the request so callers arriving mid-fetch are queued, not run against the
        // old reasons.
        isReady = false
        reportService.requestReportReasons({
            pendingCallbacks.forEach { it.invoke() }
            pendingCallbacks.clear()
            // Set only after the queue is drained, so callbacks added during that loop are queued.
            isReady = true
            onSuccess.invoke()
        }, {
            pendingCallbacks.forEach { it.invoke() }
            pendingCallbacks.clear()
            isReady = true
        })
    }


    override fun onCreate(context: Context) {

    }

    override fun onDestroy() {
    }

    override fun clearEventOutput() {
    }
}
