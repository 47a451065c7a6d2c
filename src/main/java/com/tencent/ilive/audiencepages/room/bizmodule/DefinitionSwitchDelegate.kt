/*
 * Steps the player's stream definition down one level and back up again. switchToPrevious picks
 * the highest stream whose index is below the current level and stores that current level in
 * recoverLevel. switchToNext returns the first stream at or above recoverLevel, or null when no
 * step down was stored. Both turn the chosen stream into PlayerParams, reusing the builder's
 * params when it has them.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.roomservice_interface.RoomService
import com.tencent.ilivesdk.roomservice_interface.model.MediaInfo
import com.tencent.ilivesdk.roomservice_interface.model.streaminfo.StreamInfo
import com.tencent.livesdk.roomengine.RoomEngineLogic
import com.tencent.news.utils.SLog

internal class DefinitionSwitchDelegate(
    private val services: RoomEngineLogic,
    private val playerBuilder: NewsVideoPlayer
) : DefinitionSwitcher {

    /**
     * The first read caches its result, and a null result is cached too.
     */
    private val mediaInfoLazy = lazy { services.getService(RoomService::class.java)?.roomInfo?.mediaInfo }

    /**
     * Levels below this value are never stepped down further.
     */
    private var minLevel = 2

    /**
     * A value of -1 means no step down is stored.
     */
    private var recoverLevel = -1

    override suspend fun switchToNext(): PlayerParams? {
        val mediaInfo = getMediaInfo() ?: return null
        // recoverLevel is not cleared here, so repeated calls return the same target.
        if (recoverLevel < 0) return null
        SLog.i("LivePipDefinitionBehavior", "recover: recoverLevel = $recoverLevel, ${dumpState(mediaInfo)}")
        val target = getSortedStreams(mediaInfo)?.firstOrNull { it.index >= recoverLevel }
        return toPlayerParams(target)
    }

    override suspend fun switchToPrevious(): PlayerParams? {
        recoverLevel = -1

        val mediaInfo = getMediaInfo() ?: return null

        val params = playerBuilder.params
        val current = (params?.level ?: mediaInfo.level)
        SLog.i("LivePipDefinitionBehavior", "downgrade: current = $current, minLevel = $minLevel, ${dumpState(mediaInfo)}")
        if (current < minLevel) return null

        val streams = getSortedStreams(mediaInfo)
        // With sorted indexes [0, 1, 3, 5] and current 3, takeWhile keeps [0, 1], so the target is
        // 1 and recoverLevel becomes 3.
        val target = streams?.takeWhile { it.index < current }?.lastOrNull()
        if (target != null) {
            recoverLevel = current
        }
        return toPlayerParams(target)
    }

    private fun dumpState(mediaInfo: MediaInfo): String {
        return "level = ${mediaInfo.level}, ${formatStream(mediaInfo.currentStream)}, " +
                "${mediaInfo.streamInfoList?.groups?.joinToString(separator = ",", prefix = "services: ") { formatStream(it) }}"
    }

    private fun formatStream(stream: StreamInfo): String = "${stream.name}: ${stream.index}"

    private fun getMediaInfo() = mediaInfoLazy.value

    private fun getSortedStreams(mediaInfo: MediaInfo?) = mediaInfo?.streamInfoList?.groups?.sortedWith(LevelComparator())

    private fun toPlayerParams(target: StreamInfo?): PlayerParams? {
        if (target == null) return null
        val stream = target.items?.firstOrNull() ?: return null
        // The builder's existing params object is changed in place and returned.
        val newParams = playerBuilder.params ?: PlayerParams()
        newParams.text = stream.text
        newParams.level = target.index
        newParams.count = target.count
        return newParams
    }
}
