/*
 * Waits on a countdown and then asks the server for a live program's status, handing the result to
 * one of three actions. scheduleCheck clears any earlier run, stores the program, item and
 * callbacks, and starts the timer. When the timer finishes, onFinished fetches with those stored
 * values. A good reply is passed to LiveTimeUtils with the start, finish and retry actions, and
 * any failure goes to the error callback and the log. clearState cancels the timer and drops every
 * stored value.
 */
package com.tencent.news.rose.utils

import com.tencent.news.api.VideoLiveApi
import com.tencent.news.live.LiveProgram
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.LiveStatus
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action0

/**
 * Implements the timer callback so that CountDownManager drives the status fetch through
 * onFinished.
 */
class LiveStatusChecker : CountDownManager.TimerCallback {


    private val tag = "LiveStatusChecker"

    private var onStartAction: (() -> Unit)? = null

    private var onFinishAction: (() -> Unit)? = null

    private var onRetryAction: (() -> Unit)? = null

    private var errorCallback: ((String) -> Unit)? = null

    private var timer: CountDownManager = CountDownManager()

    /**
     * Set true only by scheduleCheck and false only by clearState; the timer finishing does not
     * reset it.
     */
    private var timerStarted = false
    fun isTimerStarted() = timerStarted

    private var liveInfo: LiveProgram? = null

    private var item: Item? = null

    fun clearState() {
        // Cancelled before the stored values are nulled; any onFinished that still ran afterwards
        // would find null values and fail on the parameter check.
        timer.cancel()
        timerStarted = false
        liveInfo = null
        item = null
        onStartAction = null
        onFinishAction = null
        onRetryAction = null
        errorCallback = null
    }

    fun fetchLiveStatus(
        liveInfo: LiveProgram?,
        item: Item?,
        onStartAction: (() -> Unit)?,
        onFinishAction: (() -> Unit)?,
        onRetryAction: (() -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {

        // The error callback hears "param wrong" and the log gets the same text with the program's
        // debug string.
        if (liveInfo == null || item == null) {
            reportFailure(errorCallback, "param wrong", liveInfo)
            return
        }

        VideoLiveApi.fetchVideoLiveStatus(liveInfo, item, object : ResponseCallback<LiveStatus> {
            override fun onCanceled(tNRequest: TNRequest<LiveStatus>, commandResult: CommandResult<LiveStatus>) {
                reportFailure(errorCallback, "netWork Canceled ", liveInfo)
            }

            override fun onSuccess(tNRequest: TNRequest<LiveStatus>, commandResult: CommandResult<LiveStatus>) {
                val liveStatus = commandResult.data
                // A missing body reports "error code:null"; a retCode other than "0", such as "3",
                // reports "error code:3".
                if (liveStatus == null || "0" != liveStatus.retCode) {
                    val msg = "error code:" + (liveStatus?.retCode ?: "null")
                    reportFailure(errorCallback, msg, liveInfo)
                } else {
                    // LiveTimeUtils takes the actions in the order finish, retry, start; a null
                    // action is passed as null rather than wrapped.
                    LiveTimeUtils.dispatchLiveStatus(
                        liveInfo,
                        liveStatus,
                        onFinishAction?.let { Action0 { it() } },
                        onRetryAction?.let { Action0 { it() } },
                        onStartAction?.let { Action0 { it() } }
                    )
                }
            }

            override fun onError(tNRequest: TNRequest<LiveStatus>, commandResult: CommandResult<LiveStatus>) {
                reportFailure(errorCallback, "netWork Error ", liveInfo)
            }
        })
    }


    /**
     * The callback runs first, then the log line; a null program logs its debug part as "null".
     */
    fun reportFailure(callback: ((String) -> Unit)?, msg: String, liveInfo: LiveProgram?) {
        callback?.invoke(msg)
        LogFacade.warnMessage(tag, "$msg ${liveInfo?.debugStr}")
    }


    fun scheduleCheck(
        liveInfo: LiveProgram?,
        item: Item?,
        repeat: Boolean,
        onStartAction: (() -> Unit)?,
        onFinishAction: (() -> Unit)?,
        onRetryAction: (() -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        // Cancels the previous countdown first so a timer from an older check cannot fire with the
        // new callbacks.
        clearState()

        this@LiveStatusChecker.liveInfo = liveInfo
        this@LiveStatusChecker.item = item

        this@LiveStatusChecker.onStartAction = onStartAction
        this@LiveStatusChecker.onFinishAction = onFinishAction
        this@LiveStatusChecker.onRetryAction = onRetryAction

        this@LiveStatusChecker.errorCallback = errorCallback

        // Use the remaining seconds only when they exceed the 10 second minimum
        val timerNext = liveInfo?.let {
            // remainSec 25 gives a 25 second wait, remainSec 5 gives 10, and a null program also
            // gives 10.
            val timer = it.remainSec
            if (timer > 10) timer else null
        } ?: 10L

        LogFacade.error(tag, "timer: $timerNext")
        timer.start(timerNext, repeat, this)
        timerStarted = true
    }

    /**
     * Uses whatever scheduleCheck stored, so a check always fetches with the values from the
     * latest schedule.
     */
    override fun onFinished() {
        LogFacade.error(tag, "onTimerFinish")
        fetchLiveStatus(liveInfo, item, onStartAction, onFinishAction, onRetryAction, errorCallback)
    }

    /**
     * Ticks are ignored; only completion triggers work.
     */
    override fun onProgress(millis: Long) {
    }


}
