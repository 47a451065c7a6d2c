/*
 * Runs the listening task while the whole post list plays, using two timers: a one-second
 * countdown from the configured task seconds and a 40 ms ticker that fills progress from 0 to 1.
 * Player state events drive it. Loading or playing starts the timers, and a pause cancels them but
 * keeps the counts. Stop, finish, error or leaving the all-posts list resets everything and
 * unregisters the object from PlayListManager. Tick results are posted to the main thread and
 * passed to the registered listeners, which are cleared once the countdown ends.
 */
package com.tencent.news.biz.morningpost.view.pendant

import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.biz.morningpost.utils.isAllPostsPlaying
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.AppUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 红花任务的状态管理器
 * 负责计时器、进度、监听播放状态等状态管理
 */
object RedFlowerPendantManager: PlayListManager.StateListener {
    private var remainingSeconds = RedFlowerConfigHelper.taskSeconds
    private val taskSeconds: Int = RedFlowerConfigHelper.taskSeconds
    private var progress = 0f
    private var running = false
    private var countdownActive = false
    private var countdownTaskId: String? = null
    private var progressTaskId: String? = null

    private val listeners = CopyOnWriteArrayList<RedFlowerListener>()

    // 状态改变监听类的回调方法
    override fun onAudioListPlayerStateChange(state: AudioListPlayerState?) {
        // Leaving the all-posts list counts as stopping, even if audio is still playing.
        if (!isAllPostsPlaying()) {
            onPlaybackStopped()
            return
        }
        // Only a start from a non-running state launches timers, so repeated playing events never
        // restart the counts. After a pause, playback resumes from the remaining seconds and
        // current progress.
        if (AudioPlayUtils.isLoadingOrPlaying(state)) {
            if (!running) {
                countdownActive = true
                startTimers()
            }
        }
        when (state) {
            AudioListPlayerState.STOPPED,
            AudioListPlayerState.FINISHED,
            AudioListPlayerState.ERROR -> onPlaybackStopped()
            AudioListPlayerState.PAUSED -> cancelTasks()
            else -> {}
        }
    }

    fun getProgress(): Float {
        return progress
    }

    fun getRemainingSeconds(): Int {
        return remainingSeconds
    }

    fun isRunning(): Boolean {
        return running
    }

    fun isCountdownActive(): Boolean {
        return countdownActive
    }

    fun addListener(listener: RedFlowerListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun removeListener(listener: RedFlowerListener) {
        listeners.remove(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun stop() {
        cancelTasks()
        resetState()
        PlayListManager.getInstance().removeListener(this)
    }

    fun cancelTasks() {
        running = false
        TimerTaskManager.getInstance().cancel(countdownTaskId)
        TimerTaskManager.getInstance().cancel(progressTaskId)
    }

    fun resetState() {
        remainingSeconds = RedFlowerConfigHelper.taskSeconds
        progress = 0f
        countdownActive = false
        running = false
    }

    /**
     * 播放停止, 移除 listener
     */
    fun onPlaybackStopped() {
        stop()
        // This runs after stop has reset the state, yet listeners are kept, so they still hear the
        // stopped state "1".
        listeners.forEach { it.onStateChanged("1") }
    }

    fun startTimers() {
        // Cancelling first means repeated starts never leave two timers of the same kind.
        cancelTasks()
        running = true
        countdownTaskId = TimerTaskManager.getInstance()
            .schedule(::onCountdownTick, 1000L, 1000L)
        progressTaskId = TimerTaskManager.getInstance()
            .schedule(::onProgressTick, 0L, 40L)
    }

    private fun onCountdownTick() {
        remainingSeconds -= 1
        if (remainingSeconds <= 0) {
            remainingSeconds = 0
            // At zero the timers stop and the object unregisters from playback. The reset and
            // listener clearing wait for the main-thread dispatch, so listeners still receive
            // onCountdown(0).
            cancelTasks()
            PlayListManager.getInstance().removeListener(this)
        }
        AppUtil.postToMainThread { dispatchCountdown() }
    }

    private fun dispatchCountdown() {
        listeners.forEach { it.onCountdown(remainingSeconds) }
        if (remainingSeconds <= 0) {
            // The reset comes before onFinished, so listeners that query the manager then see the
            // initial values.
            resetState()
            listeners.forEach { it.onFinished() }
            clearListeners()
        }
    }

    private fun onProgressTick() {
        // Each 40 ms tick adds 40/(taskSeconds*1000). With 30 seconds, for example, each tick adds
        // 1/750, so 750 ticks (30 s) reach 1, in step with the countdown.
        progress += 40f / (taskSeconds * 1000f)
        if (progress >= 1f) {
            progress = 1f
        }
        AppUtil.postToMainThread { dispatchProgress() }
    }

    private fun dispatchProgress() {
        listeners.forEach { it.onProgress(progress) }
    }
}
