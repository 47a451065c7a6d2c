/*
 * Finds which episode in a long-video series list should play, and optionally a start point.
 * matchTvVideoPosition is tried first: when the TV state and exactly one match record line up with
 * an item, it returns that index plus a MediaSource with the module title and the converted time.
 * Failing that, the list is searched by id, then by vid, and index 0 is the last resort.
 */
package com.tencent.news.utils

import androidx.annotation.VisibleForTesting
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.SeriesPlayInfo
import com.tencent.news.kkvideo.detail.longvideo.pojo.TvLongVideoMatchData
import com.tencent.news.kkvideo.detail.longvideo.tv.TvLongVideoState
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.MediaSource

object LongVideoPositionHelper {

    /**
     * id defaults to the TV state's moduleKey. An explicit id is searched before vid, and the
     * first equal item wins.
     */
    fun locateVideoPosition(
        items: List<Item>,
        tvState: TvLongVideoState? = null,
        id: String? = tvState?.videoData?.moduleKey,
        vid: String?,
        matchData: List<TvLongVideoMatchData>? = null
    ): SeriesPlayInfo {
        matchTvVideoPosition(items, matchData, tvState)?.let {
            return it
        }

        id?.let { targetId ->
            items.forEachIndexed { index, item ->
                if (ItemClassifier.isSameIdNoLimit(targetId, item.id)) return SeriesPlayInfo(index)
            }
        }

        vid?.let { targetId ->
            items.forEachIndexed { index, item ->
                if (ItemClassifier.isSameIdNoLimit(targetId, item.id)) return SeriesPlayInfo(index)
            }
        }

        // No match of any kind starts playback at the first item.
        return SeriesPlayInfo(0)
    }

    /**
     * Returns null rather than a default so that locateVideoPosition can fall through to the id
     * and vid searches.
     */
    @VisibleForTesting
    fun matchTvVideoPosition(items: List<Item>, matchData: List<TvLongVideoMatchData>?, tvState: TvLongVideoState?): SeriesPlayInfo? {
        // 没有 tvState 时不定位
        if (tvState == null) {
            return null
        }

        // 匹配结果必须有，且只有1个
        if (matchData.isNullOrEmpty() || matchData.size > 1) return null

        // 没有vid、没有对应选集的数据则不处理
        val matchTvData = matchData.firstOrNull() ?: return null
        val matchVid = matchTvData.vid ?: return null

        val matchItemIndex = items.indexOfFirst {
            // An empty match vid never matches, even if an item's videoVid is also empty.
            matchVid.isNotEmpty() && matchVid == it.videoVid
        }

        // 如果索引没找到也不需要定位
        if (matchItemIndex < 0) return null

        val videoData = tvState.videoData
        // A null or blank module title cancels the time-based match.
        val moduleTitle = videoData.moduleTitle.takeIf { !it.isNullOrBlank() } ?: return null

        // moduleTime 为毫秒，换算成秒后转换为目标时间
        val transform2TargetTimeSec = matchTvData.transform2TargetTimeSec(videoData.moduleTime / 1000)

        // A negative converted time is treated as no mapping.
        if (transform2TargetTimeSec < 0L) return null

        return SeriesPlayInfo(
            matchItemIndex,
            MediaSource(
                moduleTitle,
                transform2TargetTimeSec,
            )
        )
    }
}
