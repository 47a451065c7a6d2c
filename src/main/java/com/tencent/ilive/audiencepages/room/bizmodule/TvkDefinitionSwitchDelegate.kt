/*
 * Switches playback definition on a NewsVideoPlayer. Each call registers a definition listener and
 * suspends until the listener reports the current and available definitions. Both public methods
 * call offsetDefinition with +1 or -1, and it writes the neighbouring definition into a
 * PlayRequest.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.qnplayer.tvk.definition.DefinitionUtils
import com.tencent.news.utils.SLog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TvkDefinitionSwitchDelegate(private var playerBuilder: NewsVideoPlayer) : DefinitionSwitcher {
    private var defaultDefinition = 0

    init {
        // Rank of "hd". switchToPrevious resumes with null instead of stepping down when the
        // current rank is at or below it.
        defaultDefinition = DefinitionUtils.getRank("hd")
    }

    override suspend fun switchToNext(): PlayRequest? {
        return offsetDefinition(1)
    }

    override suspend fun switchToPrevious(): PlayRequest? {
        return offsetDefinition(-1)
    }

    private suspend fun offsetDefinition(offset: Int): PlayRequest? = suspendCoroutine { c ->
        var resumed = false
        playerBuilder.setOnDefinitionListener {
            // The listener stays registered after resuming, so this guard stops later callbacks
            // from resuming the same continuation a second time.
            if (resumed) return@setOnDefinitionListener
            SLog.i("LivePipDefinitionBehavior", "offset: $offset, $it")
            if (offset < 0) {
                val currentRank = DefinitionUtils.getRank(it.current.key)
                if (currentRank <= defaultDefinition) {
                    // 当前已经是默认分辨率，无法再降
                    resumed = true
                    c.resume(null)
                    return@setOnDefinitionListener
                }
            }
            // Example: with currentIndex 2 and offset 1 this picks all[3]. If that entry is
            // missing, the callback returns without resuming, and the coroutine waits for a later
            // callback.
            val next = it.all.getOrNull(it.currentIndex + offset) ?: return@setOnDefinitionListener
            val playRequest = playerBuilder.params as? PlayRequest ?: PlayRequest()
            playRequest.definitionKey = next.key
            playRequest.order = 0
            playRequest.definitionLimit = next.isEnabled()
            playRequest.definitionKey = next.key
            playRequest.videoId = next.getDescription()
            resumed = true
            c.resume(playRequest)
        }
    }
}
