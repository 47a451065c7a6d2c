/*
 * Extension functions that resolve a possibly null view to a DetailPlayerApi, either the view
 * itself or the object stored under its play_behavior_tag.
 */
package com.tencent.news.qa.view.cell.webdetail.player

import android.view.View
import com.tencent.news.qa.view.cell.webdetail.player.api.DetailPlayerApi
import com.tencent.news.video.VideoResourceIds

fun View?.findVideoPlayer(): DetailPlayerApi? = findVideoPlayerInView()

fun View?.findVideoPlayerInView(): DetailPlayerApi? {
    if (this is DetailPlayerApi) return this
    // A null receiver yields a null tag, so the function returns null.
    val playTag = this?.getTag(VideoResourceIds.play_behavior_tag)
    if (playTag != null && playTag is DetailPlayerApi) {
        return playTag
    }
    return null
}
