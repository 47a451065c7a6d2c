/*
 * Abstract base for seek-bar progress controllers that hold a ProgressAccessory, an EventBus and a
 * NewsVideoPlayer, and run a periodic timer task identified by taskKey. bind stores the three
 * objects, then asks the subclass to refresh the duration and show the controls, and starts
 * updating if the player is already playing. The pause, stop, error, end and destroy callbacks all
 * stop the timer through cancelUpdate. Every member first asks PatchRedirectCenter for a
 * redirector under this class's id and its own index; when one is returned, the call goes to it
 * and the local body is skipped. Time text comes from formatTime, which reuses one StringBuilder
 * through a shared Formatter.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.progress

import com.tencent.ilive.base.event.EventBus
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.task.TimerTaskManager
import java.util.Formatter

abstract class BaseProgressController : PlaybackProgressListener {
    /**
     * Set by bind and cleared by reset; callers use ?. on it, so UI calls made after reset do
     * nothing.
     */
    var accessory: ProgressAccessory? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(13645, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as ProgressAccessory?
            }
            return field
        }
    var eventBus: EventBus? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(13645, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as EventBus?
            }
            return field
        }
    var player: NewsVideoPlayer? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(13645, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), this) as NewsVideoPlayer?
            }
            return field
        }
    /**
     * timeBuilder is the only buffer the formatter writes into. formatTime clears it on each call,
     * so each result must be turned into a String before the next call.
     */
    protected lateinit var timeBuilder: StringBuilder
    protected lateinit var formatter: Formatter
    /**
     * Holds the key returned when a subclass schedules its timer task; while it is empty,
     * cancelUpdate has nothing to cancel and skips TimerTaskManager.
     */
    var taskKey = ""
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(13645, 9.toShort())
            if (redirector != null) {
                redirector.redirect(9.toShort(), this, value)
                return
            }
            field = value
        }

    init {
        val redirector = PatchRedirectCenter.getRedirector(13645, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            timeBuilder = StringBuilder()
            formatter = Formatter(timeBuilder)
        }
    }

    override fun bind(accessory: ProgressAccessory?, eventBus: EventBus, player: NewsVideoPlayer?) {
        val redirector = PatchRedirectCenter.getRedirector(13645, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, accessory, eventBus, player)
            return
        }
        // The fields are assigned before the subclass hooks run, because refreshDuration,
        // showControls and startUpdating read player and accessory.
        this.accessory = accessory
        this.eventBus = eventBus
        this.player = player
        refreshDuration()
        showControls()
        // Comparing with true treats a null player as not playing, so no timer starts without a
        // player.
        if (player?.isPlaying() == true) startUpdating()
    }

    abstract fun refreshDuration()

    override fun reset() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 20.toShort())
        if (redirector != null) {
            redirector.redirect(20.toShort(), this)
            return
        }
        // The timer is stopped before accessory is dropped; eventBus and player are left set.
        cancelUpdate()
        accessory = null
    }

    protected fun cancelUpdate() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 21.toShort())
        if (redirector != null) {
            redirector.redirect(21.toShort(), this)
            return
        }
        // An empty key means no task was scheduled, so the cancel is skipped.
        if (taskKey.length > 0) {
            TimerTaskManager.getInstance().cancel(taskKey)
        }
    }

    abstract fun startUpdating()

    abstract fun showControls()

    protected fun formatSeconds(seconds: Long): String {
        val redirector = PatchRedirectCenter.getRedirector(13645, 22.toShort())
        if (redirector != null) {
            return redirector.redirect(22.toShort(), this, seconds) as String
        }
        // Seconds become milliseconds, for example 75 becomes 75000, so one routine does all the
        // formatting.
        return formatTime(seconds * 1000)
    }

    protected fun formatTime(millis: Long): String {
        val redirector = PatchRedirectCenter.getRedirector(13645, 23.toShort())
        if (redirector != null) {
            return redirector.redirect(23.toShort(), this, millis) as String
        }
        // Worked example: 3725000 ms gives totalSeconds 3725, hours 1, mins 2, secs 5 and the text
        // 1:02:05; 65000 ms has hours 0 and gives 01:05. Hours are not zero-padded.
        val sb: StringBuilder = timeBuilder
        // The buffer is cleared first so that text from the previous call is not left in front of
        // the new text.
        sb.setLength(0)
        val totalSeconds = millis / 1000
        val secs = totalSeconds % 60
        val mins = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        if (hours > 0) formatter.format("%d:%02d:%02d", hours, mins, secs)
        else formatter.format("%02d:%02d", mins, secs)
        return sb.toString()
    }

    override fun setSeekEnabled(enabled: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(13645, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, enabled)
            return
        }
        accessory?.setSeekEnabled(enabled)
    }

    override fun onPlaybackEnded() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 18.toShort())
        if (redirector != null) {
            redirector.redirect(18.toShort(), this)
            return
        }
        cancelUpdate()
    }

    override fun onPlaybackStarted() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this)
            return
        }
        // A started or resumed playback restarts the periodic UI sync.
        this.startUpdating()
    }

    override fun refreshUi() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 17.toShort())
        if (redirector != null) {
            redirector.redirect(17.toShort(), this)
            return
        }
        // This runs showControls before refreshDuration, the reverse of the order used by bind and
        // onPrepared.
        showControls()
        refreshDuration()
    }

    override fun onPause() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this)
            return
        }
        // Pausing only stops the timer; accessory and player stay bound, so onPlaybackStarted can
        // resume updates.
        cancelUpdate()
    }

    override fun onStop() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this)
            return
        }
        cancelUpdate()
    }

    override fun onPrepared() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this)
            return
        }
        refreshDuration()
        showControls()
    }

    override fun onError() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this)
            return
        }
        cancelUpdate()
    }

    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(13645, 19.toShort())
        if (redirector != null) {
            redirector.redirect(19.toShort(), this)
            return
        }
        cancelUpdate()
    }
}
