/*
 * Runs a per-second countdown that a caller awaits through waitCountDown, reporting ticks and
 * cancellation to the listener. waitCountDown keeps its continuation and launches a job in the
 * view model scope found from the context. That job resumes the wait with true when the countdown
 * ends, while cancelCountDown cancels it and resumes the wait with false. Pause, stop, detach, tab
 * hide and the cancel event all go to cancelCountDown.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import com.tencent.news.arch.mvi.presentation.MviViewModelUtils
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.playNextVideo
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountDownPlayNext(
    private val context: Context,
    private val totalSeconds: Int,
    private val callback: CountdownListener, // 倒计时回调
) : ShortVideoItemView {

    private var pageOperatorHandler: VideoPageHost? = null
    private val playNextRunnable = Runnable {
        pageOperatorHandler.playNextVideo()
    }

    fun cancelCountDown() {
        SchedulerDispatch.postToEntryQueue(playNextRunnable)
        // Cancelling the job before resuming with false keeps the job from also resuming with
        // true.
        countDownJob?.cancel()
        countDownJob = null
        resumeWait(false)
        callback.onCancel()
    }

    /**
     * 取消倒计时后再投递播放下一个的任务
     */
    fun cancelAndClear() {
        cancelCountDown()
        SchedulerDispatch.postNow(playNextRunnable)
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        this.pageOperatorHandler = handler
    }

    override fun detachToPager() {
        cancelCountDown()
    }

    override fun dismissInScreen(dismissByManual: Boolean) {
        cancelCountDown()
    }

    override fun onEvent(event: HandyEvent<*>) {
        if ("care_event_cancel_count_down" == event.identifier) {
            cancelCountDown()
        }
    }

    override fun onHideByTabChange() {
        cancelCountDown()
    }

    override fun onPause() {
        cancelCountDown()
    }

    override fun onStop() {
        cancelCountDown()
    }

    private var countDownJob: Job? = null
    private var waitContinuation: Continuation<Boolean>? = null
    private var remainingSeconds: Int = 0

    /**
     * 恢复挂起
     *
     * @param result 挂起结果; true: 倒计时结束; false: 倒计时取消
     */
    private fun resumeWait(result: Boolean) {
        val continuation = waitContinuation
        // Clearing the field first makes a second call find null and do nothing, so the
        // continuation is resumed at most once.
        waitContinuation = null
        continuation?.resume(result)
    }

    private suspend fun showCountDown(seconds: Int) {
        val count = seconds
        // A count of zero or less shows nothing, so waitCountDown resumes with true at once.
        if (count <= 0) return
        remainingSeconds = count
        // 展示倒计时
        while (remainingSeconds >= 0) {
            callback.onTick(remainingSeconds)
            if (remainingSeconds-- > 0) {
                // 只在大于 0 时执行 delay(1000)
                delay(1000)
            } else {
                // 等于 0 时短暂等待(100ms)
                delay(100)
            }
        }
    }

    /**
     * 等待倒计时结束
     *
     * true: 倒计时结束
     * false: 倒计时取消
     */
    suspend fun waitCountDown(): Boolean = suspendCoroutine {
        waitContinuation = it
        val scope = MviViewModelUtils.findViewModelScope(context)
        // UNDISPATCHED runs the job in the caller's thread up to its first delay, so the first
        // tick is reported before the wait suspends. If no scope is found, the job is null and the
        // wait ends only through cancelCountDown.
        countDownJob = scope?.launch(start = CoroutineStart.UNDISPATCHED) {
            showCountDown(totalSeconds)
            resumeWait(true)
        }
    }
}
