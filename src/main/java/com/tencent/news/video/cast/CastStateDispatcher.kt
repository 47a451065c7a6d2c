/*
 * Collects connection and player callbacks, posts each through postNow, and fans the resulting
 * state out to the controller widget, playlist and progress reporter. dispatchState caches the
 * last status and info, which bind replays to a newly bound widget and which isCasting reads.
 * After begin, targetInfo holds a gate: player events are dropped until one arrives for the same
 * vid with an active or terminal status. Error statuses and connection callbacks also send a
 * failure report that names the device type.
 */
package com.tencent.news.video.cast

import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.cast.api.getBegin
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.ConnectListener
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.PlayerListener
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.cast.api.isActive
import com.tencent.news.cast.api.isError
import com.tencent.news.cast.api.isTerminal
import com.tencent.news.extension.SchedulerDispatch.postNow
import com.tencent.news.video.cast.controller.CastControllerView
import com.tencent.news.video.cast.playlist.CastPlaylist

class CastStateDispatcher : ConnectListener, PlayerListener {
    private var widget: CastControllerView? = null
    private var playlist: CastPlaylist? = null
    private var progressReporter: CastProgressReporter? = null
    private var castDevice: CastDevice? = null
    private var playInfo: VideoInfo2? = null
    private var playStatus: PlayerEvent? = null
    private var targetInfo: VideoInfo2? = null
    val isCasting: Boolean
        get() = playStatus.isActive()

    /**
     * Both the device and the widget are required; a null for either leaves every earlier binding
     * in place.
     */
    fun bind(data: CastDevice?, target: CastControllerView?, newPlayList: CastPlaylist?) {
        data ?: return
        target ?: return
        widget = target
        playlist = newPlayList
        castDevice = data
        target.hidePlayControls()
        target.updateState(playStatus, playInfo)
        // The old reporter is cancelled before replacement; non-search devices get no reporter and
        // so no ticking progress between events.
        progressReporter?.cancel()
        progressReporter = if (data.isSearchDevice) CastProgressReporter { status, info ->
            target.updateState(status, info)
        } else {
            null
        }
    }

    override fun onConnected(data: CastDevice?) {
        // handleEnd hides the cast controls and reports the failure code "-1".
        postNow { handleEnd() }
    }

    fun begin(info: VideoInfo2?) {
        postNow { handleBegin(info) }
    }

    override fun onError(data: CastDevice?, error: Exception) {
        postNow { resetWidget() }
    }

    override fun onPlayerEvent(status: PlayerEvent?, info: VideoInfo2?) {
        postNow { handlePlayChange(status, info) }
    }

    private fun dispatchState(status: PlayerEvent?, info: VideoInfo2?) {
        playInfo = info
        playStatus = status
        progressReporter?.start(status, info)
        widget?.updateState(status, info)
        playlist?.onPlayerEvent(status, info)
        // isError on the status decides the report, which carries the info's result as its error
        // code.
        if (status.isError()) reportFailure(info?.result)
    }

    private fun reportFailure(code: String?) {
        ReportEvent2.ReportEventBuilder().apply {
            setId("ev_cast_screen_fail")
            putParam("error_code", code)
            // Null when no device has been bound yet, otherwise "public" or "private" from
            // getCastTypeName.
            putParam("cast_device_type", castDevice?.let { getCastTypeName(it) })
        }.report()
    }

    private fun handleBegin(playInfo: VideoInfo2?) {
        // playInfo可能为空，在这里使用之前缓存的进行投屏
        val info = playInfo ?: this.playInfo
        CastGlobal.log(
            "CastEventBus",
            "onBegin, playInfo = $playInfo, info = $info"
        )
        // If both the argument and the cache are null, targetInfo stays null and no gate is set.
        targetInfo = info
        widget?.hidePlayControls()
        dispatchState(getBegin(), info)
    }

    private fun handleEnd() {
        widget?.hideCastControls()
        reportFailure("-1")
    }

    private fun resetWidget() {
        widget?.hidePlayControls()
    }

    private fun handlePlayChange(status: PlayerEvent?, info: VideoInfo2?) {
        targetInfo?.let { target ->
            CastGlobal.log(
                "CastEventBus",
                "onPlayChange, status = $status, has targetInfo, " +
                    "target vid = ${target.vid}, play vid = ${info?.vid}"
            )
            // With target vid "a", an event for "b" or with a null info is dropped; an active or
            // terminal event for "a" clears the gate and goes on to dispatch.
            if (info?.vid == target.vid && (status.isActive() || status.isTerminal())) {
                targetInfo = null
            } else {
                return
            }
        }
        dispatchState(status, info)
    }
}
