/*
 * Reports playback progress between real player events by ticking a locally computed offset up to
 * four times while the player status is playing. start clears the held ticker, checks the status
 * and the remaining time, then builds a Ticker that reposts itself through postDelayed. On each
 * run the Ticker hands onProgress a TickInfo view whose offset is the cached offset plus the tick
 * count.
 */
package com.tencent.news.video.cast

import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.getPlaying
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.extension.SchedulerDispatch.postDelayed
import com.tencent.news.extension.SchedulerDispatch.postToEntryQueue

class CastProgressReporter(val onProgress: (status: PlayerEvent, info: VideoInfo2) -> Unit) {
    private var ticker: Ticker? = null

    fun start(status: PlayerEvent?, info: VideoInfo2?) {
        // The running ticker's pending tick is dropped.
        ticker?.let(::postToEntryQueue)
        ticker = null
        info ?: return
        if (status != getPlaying()) return
        if (info.duration <= 0L) return
        // Remaining time under 2 starts no ticker: with duration 100 and offset 99 the gap is 1,
        // so nothing is scheduled.
        if (info.duration - info.offset < 2L) return
        ticker = Ticker(status, info).scheduleNext()
    }

    fun cancel() {
        ticker?.let(::postToEntryQueue)
    }

    private inner class Ticker(
        private val status: PlayerEvent,
        val info: VideoInfo2
    ) : Runnable {
        private var tickCount = 0
        /**
         * onProgress runs before scheduleNext, so the TickInfo handed out sees the tick count of
         * the current run.
         */
        override fun run() {
            onProgress(status, TickInfo(this))
            scheduleNext()
        }

        fun scheduleNext(): Ticker {
            // The first call (from start) makes the count 1; runs then report offset+1 to
            // offset+4, and the fifth increment stops posting.
            if (++tickCount > 4) return this
            postDelayed(this, 1000L)
            return this
        }

        private inner class TickInfo(private val ticker: Ticker) : VideoInfo2 {
            private val info: VideoInfo2 = ticker.info

            /**
             * Read live from tickCount, so a TickInfo kept after its run reports the later count.
             */
            override val offset: Long
                get() = ticker.info.offset + ticker.tickCount
            override val cid: String?
                get() = info.cid
            override val duration: Long
                get() = info.duration
            override val pid: String?
                get() = info.pid
            override val result: String?
                get() = info.result
            override val title: String
                get() = info.title
            override val vid: String
                get() = info.vid
            override val streamUrl: String?
                get() = info.streamUrl
            override val errorMessage: String?
                get() = info.errorMessage
        }
    }
}
