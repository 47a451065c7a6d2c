/*
 * Starts playback for a list cell with selection, autoplay and screen-mode flags.
 */
package com.tencent.news.video.api

import android.os.Bundle
import com.tencent.news.video.list.cell.VideoPlayCell

interface PlaybackController {
    fun startPlay(
        cell: VideoPlayCell,
        isSelected: Boolean,
        isAutoPlay: Boolean,
        bundle: Bundle?,
        isPlayFullScreen: Boolean,
        isPlayHalfScreen: Boolean,
    )

    /**
     * Ignores the listener by default.
     */
    fun setProgressListener(listener: PlayerProgress?) {
    }
}
