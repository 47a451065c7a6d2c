/*
 * Routes bind, release and play for a video container to one controller, chosen anew on each call.
 * The choice depends on the pic show type of the nearest enclosing QNCellView and on the
 * enableHippyVideoV2 switch.
 */
package com.tencent.news.hippy.ui.view.video.controller

import androidx.annotation.VisibleForTesting
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.news.hippy.ui.cell.biz.HippyCellSmallVideoModuleHelper
import com.tencent.news.hippy.ui.utils.HippyVideoUtils
import com.tencent.news.hippy.ui.view.QNCellView
import com.tencent.news.hippy.ui.view.QNVideoContainer

object VideoControllerDispatcher {

    fun bind(container: QNVideoContainer, playParams: HippyArray?) {
       getController(container).bind(container, playParams)
    }

    fun release(container: QNVideoContainer) {
        getController(container).release(container)
    }

    fun play(container: QNVideoContainer, playParams: HippyArray?) {
        getController(container).play(container, playParams)
    }

    @VisibleForTesting
    fun getController(container: QNVideoContainer): VideoController {
        // Walks up the parents to the nearest QNCellView; listType is null when none is found,
        // which never matches 149.
        val listType = run {
            var view = container.parent
            while (view != null && view !is QNCellView) {
                view = view.parent
            }
            if (view is QNCellView) {
                view.picShowType
            } else {
                null
            }
        }
        // Order matters: a cell of type 149 uses the small video helper even when the V2 switch is
        // on.
        return when {
            // pic show type of the small video module cell
            listType == 149 -> {
                HippyCellSmallVideoModuleHelper
            }
            HippyVideoUtils.enableHippyVideoV2 -> {
                PageVideoController
            }
            else -> {
                ItemVideoController
            }
        }
    }
}
