/*
 * Attaches the play item parsed from the Hippy params to the container and starts no playback,
 * since release and play are empty.
 */
package com.tencent.news.hippy.ui.view.video.controller

import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.news.data.ItemClassifier
import com.tencent.news.hippy.ui.utils.HippyVideoUtils
import com.tencent.news.hippy.ui.view.QNVideoContainer

internal object ItemVideoController : VideoController {
    override fun bind(container: QNVideoContainer, playParams: HippyArray?) {
        HippyVideoUtils.getPlayItem(playParams)?.run {
            // The flag is set before assignment, so the container receives the item already
            // marked.
            setIsNewsListItemBigVideo(ItemClassifier.isPicShowType537(this) || contextInfo.parentPicShowType == 537)
            container.videoItem = this
        }
    }

    override fun release(container: QNVideoContainer) {}

    override fun play(container: QNVideoContainer, playParams: HippyArray?) {}
}
