package com.tencent.news.hippy.framework.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.news.hippy.ui.view.QNVideoContainer
import com.tencent.news.hippy.ui.view.QNVideoContainerController

/**
 * Bridges the Hippy "QNVideoView" component: a video cell like "QNVideoContainer", with the same
 * props and functions (articleId, stopPercent; play, stop, gotoDetail).
 */
@HippyController(name = "QNVideoView")
class QNVideoViewController : QNVideoContainerController() {

    override fun createViewImpl(context: Context): View {
        return QNVideoContainer(context)
    }
}
