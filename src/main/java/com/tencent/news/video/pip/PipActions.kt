/*
 * Holds one shared ActionItem with id 101, bound to the video seek layout, which PipPlayer shows
 * while playback runs.
 */
package com.tencent.news.video.pip

import com.tencent.news.pip.action.ActionItem
import com.tencent.news.video.VideoLayoutIds

object PipActions {
    val startPlayAction: ActionItem =
        ActionItem(101, VideoLayoutIds.videoSeekLayout)
}
