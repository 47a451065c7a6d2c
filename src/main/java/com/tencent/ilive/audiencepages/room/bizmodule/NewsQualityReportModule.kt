/*
 * Sends one playback quality report per minute: code 3001 if a bad-buffering live-state event
 * arrived during that minute, otherwise 0, together with the program id. onStart subscribes to
 * live-state events and posts the first report task a minute ahead. Each run of the task reports,
 * clears the flag and posts itself again, so the chain runs until onStop or onDestroy removes the
 * pending task. The qualityBad flag is shared between the event callback and the report task and
 * is guarded by reportLock. The program id comes from the room engine, or else from the news room
 * info cached in onRoomInfoChanged.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.falco.utils.HandlerUtils
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.LiveStateEvent
import com.tencent.ilivesdk.livequalityreportservice_interface.LiveQualityReporter
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class NewsQualityReportModule : RoomBizModule(), HandlerUtils.HandlerTarget {
    /**
     * Set by a bad-buffering event and cleared after every report, so it only covers the interval
     * since the last report.
     */
    var qualityBad = false
    var newsRoomInfo: NewsRoomInfoData? = null
    /**
     * Both lateinit fields are assigned in init only when no redirector is returned for id 1.
     */
    lateinit var reportLock:ReentrantLock
    lateinit var reportTask: Runnable
    override fun onStart() {
        // When a redirector exists for this id, the call is handed to it and the body below is
        // skipped; the other methods follow the same pattern.
        PatchRedirectCenter.getRedirector(13544, 2.toShort())?.let { redirector ->
            redirector.redirect(2.toShort(), this)
            return
        }
        super.onStart()
        registerEventListener()
        scheduleReport()
    }

    override fun onRoomInfoChanged(bCreated: Boolean) {
        PatchRedirectCenter.getRedirector(13544, 7.toShort())?.let { redirector ->
            redirector.redirect(7.toShort(), this, bCreated)
            return
        }
        super.onRoomInfoChanged(bCreated)
        // Cached so reportVideoQuality can fall back to its program_id.
        newsRoomInfo = guestUseCase?.getNewsRoomInfo()
        newsRoomInfo?.let { NewsRoomInfoHelper.getCmsid(it) }
    }

    override fun onStop() {
        PatchRedirectCenter.getRedirector(13544, 6.toShort())?.let { redirector ->
            redirector.redirect(6.toShort(), this)
            return
        }
        super.onStop()
        // Dropping the pending task ends the self-rescheduling chain; only onStart posts it again.
        HandlerUtils.removeCallbacks(reportTask)
    }

    override fun onDestroy() {
        PatchRedirectCenter.getRedirector(13544, 5.toShort())?.let { redirector ->
            redirector.redirect(5.toShort(), this)
            return
        }
        super.onDestroy()
        HandlerUtils.removeCallbacks(reportTask)
        HandlerUtils.removeCallbacks(this, reportTask)
    }

    fun registerEventListener() {
        PatchRedirectCenter.getRedirector(13544, 4.toShort())?.let { redirector ->
            redirector.redirect(4.toShort(), this)
            return
        }
        eventBus.subscribe(LiveStateEvent::class.java, {
            onLiveStateEvent(it)
        })
    }

    fun onLiveStateEvent(liveState:LiveStateEvent?) {
        PatchRedirectCenter.getRedirector(13544, 9.toShort())?.let { redirector ->
            redirector.redirect(9.toShort(), this, liveState)
            return
        }
        // Other states and a null event leave the flag unchanged.
        if (liveState?.liveState == LiveStateEvent.LiveState.START_BUFFER_INNER_OVER_THREE_TIME) {
            reportLock.lock()
            qualityBad = true
            Logger2.info(ReportModuleName.reportModuleName, "video quality bad...(buffer over three time within one minute.)")
            reportLock.unlock()
        }
    }

    fun scheduleReport() {
        PatchRedirectCenter.getRedirector(13544, 3.toShort())?.let { redirector ->
            redirector.redirect(3.toShort(), this)
            return
        }
        // The delay is 60,000 ms, and the task is posted with this module as the handler target.
        HandlerUtils.postDelayed(this, reportTask, TimeUnit.MINUTES.toMillis(1))
    }

    fun reportVideoQuality() {
        PatchRedirectCenter.getRedirector(13544, 8.toShort())?.let { redirector ->
            redirector.redirect(8.toShort(), this)
            return
        }
        reportLock.lock()
        // 3001 reports bad quality, 0 a normal minute
        val code = if(qualityBad) 3001 else 0
        // Example: if the engine gives no program id, the news room program_id is used; if both
        // are missing, an empty pid is reported.
        var pid = roomEngine?.roomInfo?.programInfo?.programId ?: ""
        if (pid.isEmpty()) {
            pid = newsRoomInfo?.roomInfo?.program_id ?: ""
        }
        Logger2.info(ReportModuleName.reportModuleName, "report video quality, code="+code+", pid="+pid)
        roomEngine.getService(LiveQualityReporter::class.java)?.reportQuality(code, pid)
        // The reset comes before rescheduling, so each minute's code reflects only the events
        // received in that minute.
        qualityBad = false
        scheduleReport()
        reportLock.unlock()
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(13544, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            reportLock = ReentrantLock()
            reportTask = Runnable { reportVideoQuality() }
        }
    }
}
