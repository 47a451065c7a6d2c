/*
 * Saves long-video watch history while a cast plays. Each player event with info records the
 * latest duration, offset and vid. A save happens when the event is a finish, or when more than 30
 * seconds have passed since the last save. The saved entry pairs the page item with the playlist
 * item whose vid matches.
 */
package com.tencent.news.video.cast.business

import androidx.annotation.WorkerThread
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.isFinished
import com.tencent.news.cast.api.PlayerListener
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.cast.api.VolumeChange
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistory
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper2
import com.tencent.news.model.pojo.Item
import java.util.concurrent.TimeUnit

internal class HistoryReporter(
    item: Item,
    private val playList: List<Item>
) : PlayerListener {

    private val item: Item = item.clone()

    /**
     * Starting at zero means the first event that carries info always triggers a save.
     */
    private var lastReportTime = 0L

    private var duration: Long = 0L
    private var offset: Long = 0L
    private var vid: String = ""

    override fun onPlayerEvent(
        event: PlayerEvent?,
        info: VideoInfo2?
    ) {
        super.onPlayerEvent(event, info)
        info ?: return

        duration = info.duration
        offset = info.offset
        vid = info.vid

        if (event.isFinished()) {
            reportHistory()
        } else if (System.currentTimeMillis() - lastReportTime > 30_000) {
            reportHistory()
        }
    }

    fun reportHistory() {
        // Skips the save when there is no positive duration, which also keeps the playPercent
        // division away from zero.
        if (duration <= 0 || offset < 0) {
            return
        }

        // The timestamp is set before the vid lookup, so a vid missing from playList still
        // restarts the 30 second window.
        lastReportTime = System.currentTimeMillis()
        val playItem = playList.find { it.getVideoVid() == vid } ?: return

        LongVideoHistoryHelper2.save(
            type = 2, history = LongVideoHistory(
                pageItem = this.item,
                playItem = playItem,
                playTime = TimeUnit.SECONDS.toMillis(this.offset),
                playPercent = this.offset.toFloat() / this.duration
            )
        )
    }

    @WorkerThread
    override fun onVolumeChanged(volumeChange: VolumeChange?) {
        super.onVolumeChanged(volumeChange)
    }

    @WorkerThread
    override fun onExit() {
        super.onExit()
    }
}
