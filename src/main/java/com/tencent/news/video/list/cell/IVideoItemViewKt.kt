/*
 * Locates video cells among list views and fans playback progress out to them. A view counts as a
 * video cell when it implements VideoPlayCell or carries one under the video_frame tag, and most
 * lookups route through findVideoItem. The reporting functions notify the cell's own progress
 * listener first, then each PlayProgressListener behavior when the cell is also a
 * BehaviorProvider.
 */
@file:JvmName("IVideoItemViewKt")

package com.tencent.news.video.list.cell

import android.view.View
import android.view.ViewGroup
import com.tencent.news.kkvideo.playlist.PlayQueue
import com.tencent.news.list.framework.behavior.BehaviorProvider
import com.tencent.news.list.framework.behavior.forEachBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.VideoPlayable
import com.tencent.news.video.R
import com.tencent.news.video.videoprogress.PlayProgressListener

/**
 * The view itself wins when it is VideoPlayable, and otherwise a VideoPlayCell found on it is
 * returned.
 */
fun findListItemView(view: View?): VideoPlayable? {
    return if (view != null) {
        view as? VideoPlayable ?: findVideoItem(view)
    } else {
        null
    }
}

/**
 * A null parent or an out-of-range index gives a null child, so the result is null.
 */
fun findVideoItemAt(parent: ViewGroup?, index: Int): VideoPlayCell? {
    return findVideoItem(parent?.getChildAt(index))
}

// The cell is either the view itself or attached to it as a tag
fun findVideoItem(view: View?): VideoPlayCell? {
    return when (view) {
        null -> null
        is VideoPlayCell -> view
        else -> view.getTag(R.id.video_frame) as? VideoPlayCell
    }
}

fun isVideoItemView(view: View?): Boolean {
    return findVideoItem(view) != null
}

/**
 * Returns false when no cell is found, otherwise the predicate's result.
 */
fun matchesVideoItem(view: View?, action: (VideoPlayCell) -> Boolean): Boolean {
    return findVideoItem(view)?.let {
        action(it)
    } ?: false
}

/**
 * Returns null when the cell or its sub play list is missing.
 */
fun getPlayList(videoItem: VideoPlayCell?): PlayQueue<Item>? {
    return videoItem?.getSubPlayList()?.getPlayList()
}

fun isSubPlayListShow(videoItem: VideoPlayCell?): Boolean {
    return videoItem?.getSubPlayList()?.isSubListShow() ?: false
}

fun reportPlayTime(
    view: VideoPlayCell?,
    playTime: Long,
) {
    // The same play time reaches both the listener and every matching behavior.
    view?.videoProgressListener()?.onPlayTime(playTime)
    (view as? BehaviorProvider)?.let {
        forEachBehavior(it, PlayProgressListener::class.java) {
            onPlayTime(playTime)
        }
    }
}

fun reportProgress(
    view: VideoPlayCell?,
    position: Long,
    duration: Long,
    bufferPercent: Int,
) {
    view?.videoProgressListener()?.onProgress(position, duration, bufferPercent)
    (view as? BehaviorProvider)?.let {
        forEachBehavior(it, PlayProgressListener::class.java) {
            onProgress(position, duration, bufferPercent)
        }
    }
}
