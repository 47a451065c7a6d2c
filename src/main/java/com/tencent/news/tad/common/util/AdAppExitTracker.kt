/*
 * Tracks one advert jump at a time and reports how long passed between the jump and later app
 * events. startTracking adopts an advert and stamps the start time. Subscriptions made on first
 * use of the object route bus events to the two handlers. Each handler measures the time since the
 * start and reports it under one of four event ids, picked by direction and whether the jump was
 * H5. An exit event, a new advert jump or a mismatched start clears all state.
 */
package com.tencent.news.tad.common.util

import com.tencent.news.activitymonitor.ActivityMonitorStub
import com.tencent.news.activitymonitor.PatchRedirectGuard
import com.tencent.news.ads.report.dt.AdDtReporter
import com.tencent.news.ads.report.link.biz.action.LinkEventOutActionReport
import com.tencent.news.rx.RxBus
import com.tencent.news.tad.common.data.IAdvert

internal object AdAppExitTracker {
    /**
     * Set only by startTracking; every handler returns early while it is false.
     */
    private var isPending = false
    private var pendingAdvert: IAdvert? = null
    private var isH5 = false
    private var startTime = 0L
    private var backEventTime = 0L
    private var foreEventTime = 0L

    /**
     * Runs once, on first access to the object, so events before that are not observed.
     */
    init {
        subscribeEvents()
    }

    /**
     * Reports with isBack false, then resets, so only the first such event per tracking counts.
     */
    private fun onAppExit(e: PatchRedirectGuard) {
        if (!isPending) {
            return
        }
        foreEventTime = System.currentTimeMillis()
        reportJumpTime(isBack = false, foreEventTime - startTime)
        reset()
    }

    /**
     * Reports with isBack true but keeps state, so repeated events each report a duration measured
     * from the same start time.
     */
    private fun onAppReturn(e: ActivityMonitorStub) {
        if (!isPending) {
            return
        }
        backEventTime = System.currentTimeMillis()
        reportJumpTime(isBack = true, backEventTime - startTime)
    }

    /**
     * The advert argument is ignored; any pending tracking is dropped.
     */
    fun onAdvertJump(advert: IAdvert?) {
        if (!isPending) {
            return
        }
        reset()
    }

    /**
     * Example: advert A is pending and startTracking(B) is called. B's oid differs, so everything
     * resets and B is not tracked either. Calling again with A's oid just restarts the clock.
     */
    fun startTracking(advert: IAdvert?, isH5: Boolean) {
        if (advert != null && pendingAdvert == null) {
            pendingAdvert = advert
            isPending = true
        }
        if (advert == null || advert.oid != pendingAdvert?.oid || !isPending) {
            reset()
            return
        }
        this.isH5 = isH5
        startTime = System.currentTimeMillis()
    }

    /**
     * 按链路事件 id 映射 DT 事件名，并上报停留时长（毫秒）
     */
    private fun reportEvent(
        eventId: LinkEventOutActionReport.EventId,
        advert: IAdvert?,
        duration: Long,
    ) {
        val eventKey = when (eventId) {
            LinkEventOutActionReport.EventId.JUMP_AD_CELL_BACK_TIME -> "ev_ad_app_exit"
            LinkEventOutActionReport.EventId.JUMP_AD_CELL_FORE_TIME -> "ev_ad_app_return"
            LinkEventOutActionReport.EventId.JUMP_AD_H5_BACK_TIME -> "ev_ad_app_ld_exit"
            LinkEventOutActionReport.EventId.JUMP_AD_H5_FORE_TIME -> "ev_ad_app_ld_return"
        }
        AdDtReporter.reportLoadDuration(eventKey, advert, duration)
    }

    /**
     * For example, a back event 3500 ms after start on a non-H5 jump maps to
     * JUMP_AD_CELL_BACK_TIME. It is sent to the link report and as ev_ad_app_exit.
     */
    private fun reportJumpTime(isBack: Boolean, duration: Long) {
        val eventId: LinkEventOutActionReport.EventId = when {
            isBack && isH5 -> LinkEventOutActionReport.EventId.JUMP_AD_H5_BACK_TIME
            isBack -> LinkEventOutActionReport.EventId.JUMP_AD_CELL_BACK_TIME
            isH5 -> LinkEventOutActionReport.EventId.JUMP_AD_H5_FORE_TIME
            else -> LinkEventOutActionReport.EventId.JUMP_AD_CELL_FORE_TIME
        }
        LinkEventOutActionReport.report(eventId, pendingAdvert, duration)
        reportEvent(eventId, pendingAdvert, duration)
    }

    /**
     * Clears the advert and all timestamps so the next startTracking starts fresh.
     */
    private fun reset() {
        pendingAdvert = null
        isPending = false
        isH5 = false
        startTime = 0L
        backEventTime = 0L
        foreEventTime = 0L
    }

    private fun subscribeEvents() {
        RxBus.getDefault().toObservable(PatchRedirectGuard::class.java)
            .subscribe {
                onAppExit(it)
            }

        RxBus.getDefault().toObservable(ActivityMonitorStub::class.java)
            .subscribe {
                onAppReturn(it)
            }
    }
}
