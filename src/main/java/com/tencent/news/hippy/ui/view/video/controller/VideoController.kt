/*
 * Defines the three container operations, bind, release and play, that the dispatcher forwards to
 * whichever controller fits the container.
 */
package com.tencent.news.hippy.ui.view.video.controller

import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.news.hippy.ui.view.QNVideoContainer

interface VideoController {

    fun bind(container: QNVideoContainer, playParams: HippyArray?)

    fun release(container: QNVideoContainer)

    fun play(container: QNVideoContainer, playParams: HippyArray?)
}
