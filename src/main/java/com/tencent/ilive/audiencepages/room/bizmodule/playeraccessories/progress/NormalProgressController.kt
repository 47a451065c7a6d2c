/*
 * Concrete progress controller that shows the player's duration and position on the
 * ProgressAccessory, as a seek value from 0 to 1000 and as formatted time text. While playback
 * runs, startUpdating schedules progressRunnable through TimerTaskManager, and the runnable moves
 * the seek bar and refreshes the time text on the UI thread. When the user drags,
 * onStartTrackingTouch posts OnProgressEvent(true) and stops the timer, and onProgressChanged
 * turns the drag into seekPosition. onStopTrackingTouch then seeks, resumes play, restarts the
 * timer and posts OnProgressEvent(false). The duration cached by refreshDuration is the base for
 * converting in both directions.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.progress

import android.widget.SeekBar
import com.tencent.ilive.pages.room.events.OnProgressEvent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.task.TimerTaskManager
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class NormalProgressController : BaseProgressController() {
    /**
     * Cached in milliseconds by refreshDuration, and 0 when there is no player, in which case both
     * updateSeekPosition and drags produce 0.
     */
    private var duration = 0L
        get() {
            val redirector = PatchRedirectCenter.getRedirector(13650, 11.toShort())
            if (redirector != null) {
                return redirector.redirect(11.toShort(), this) as Long
            }
            return field
        }
    /**
     * Target in milliseconds, set during a drag and read by onStopTrackingTouch; if the user
     * releases without moving, the previous value is used.
     */
    private var seekPosition = 0L

    init {
        val redirector = PatchRedirectCenter.getRedirector(13650, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    // Periodic task that refreshes the seek bar position and the current time text
    private val progressRunnable: Runnable = Runnable {
        val redirector = PatchRedirectCenter.getRedirector(13650, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this)
            return@Runnable
        }
        // Both updates touch the accessory's views, so they are posted through
        // SchedulerDispatch.runOnUiThread instead of running in the timer callback.
        SchedulerDispatch.runOnUiThread {
            updateSeekPosition()
            updateCurrentTime()
        }
    }
        get() {
            val redirector = PatchRedirectCenter.getRedirector(13650, 7.toShort())
            if (redirector != null) {
                return redirector.redirect(7.toShort(), this) as Runnable
            }
            return field
        }

    override fun showControls() {
        val redirector = PatchRedirectCenter.getRedirector(13650, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        accessory?.show()
        accessory?.resetTitle()
        accessory?.hideLoading()
        // disableSeek only shows the current time view; the seek bar stays usable.
        accessory?.disableSeek()
    }

    override fun startUpdating() {
        val redirector = PatchRedirectCenter.getRedirector(13650, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }
        // Cancelling first keeps a single timer alive when startUpdating is called again, for
        // example from bind and then from onPlaybackStarted.
        this.cancelUpdate()
        // The returned key is stored so that cancelUpdate can stop this task later.
        taskKey = TimerTaskManager.getInstance()
            .schedule(progressRunnable, 200L, 100L)
    }

    override fun refreshDuration() {
        val redirector = PatchRedirectCenter.getRedirector(13650, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        duration = player?.duration ?: 0L
        val formatted = formatTime(duration)
        accessory?.setDurationText(formatted)
        // Both the duration text and the time text start out showing the total length.
        accessory?.setTimeText(formatted)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(13650, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, seekBar, progress, fromUser)
            return
        }
        // Only changes made by the user are turned into a seek target; other changes return early.
        if (!fromUser) return
        // Progress is in thousandths. With a duration of 120000 ms and progress 250, 250/1000f is
        // 0.25, so seekPosition is 30000, shown as 00:30.
        seekPosition = (duration * (progress / 1000f)).toLong()
        val formatted = formatTime(seekPosition)
        accessory?.setSubtitle(formatted)
        accessory?.setTitle(formatted)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        val redirector = PatchRedirectCenter.getRedirector(13650, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, seekBar)
            return
        }
        // Posting true lets listeners such as OnProgressUIModule dim the overlay; cancelling stops
        // timer ticks from moving the bar under the finger.
        eventBus?.post(OnProgressEvent(true))
        cancelUpdate()
        accessory?.resetProgress()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val redirector = PatchRedirectCenter.getRedirector(13650, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, seekBar)
            return
        }
        EventCollector.getInstance().onStopTrackingTouchBefore(seekBar)
        // seekTo takes an Int, so the Long target is narrowed with toInt; the EventCollector calls
        // wrap the whole release handling.
        player?.seekTo(seekPosition.toInt())
        player?.resumePlay()
        // Periodic sync restarts from the new position after the seek.
        startUpdating()
        eventBus?.post(OnProgressEvent(false))
        accessory?.enableSeek()
        EventCollector.getInstance().onStopTrackingTouch(seekBar)
    }

    private fun updateCurrentTime() {
        val redirector = PatchRedirectCenter.getRedirector(13650, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this)
            return
        }
        // A null player shows 00:00.
        val formatted = formatTime(player?.position ?: 0L)
        accessory?.setSubtitle(formatted)
    }

    private fun updateSeekPosition() {
        val redirector = PatchRedirectCenter.getRedirector(13650, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }
        // Example: a position of 45000 with a duration of 180000 gives 1000 × 0.25 = 250. A zero
        // duration short-circuits to 0 so nothing is divided by zero.
        val pos = player?.position ?: 0L
        // Seek bar progress is expressed in thousandths of the duration
        val index: Number = if (duration == 0L) 0 else 1000L * (pos.toFloat() / duration.toFloat())
        // index is either the Int 0 or a Float, and toInt truncates it, so 249.9 becomes 249.
        accessory?.updatePosition(index.toInt())
    }
}
