package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController

/**
 * Bridges the Hippy "ListView" component to QNListView: a vertical list unless the creation props
 * ask for a horizontal one.
 */
@HippyController(name = "ListView")
class QNListViewController : HippyViewController<QNListView>() {

    override fun createViewImpl(context: Context): View {
        return QNListView(context)
    }

    override fun createViewImpl(context: Context, iniProps: HippyMap?): View {
        // 0 is the horizontal orientation, 1 (the default) the vertical one.
        val horizontal = iniProps?.containsKey("horizontal") == true && iniProps.getBoolean("horizontal")
        return QNListView(context, if (horizontal) 0 else 1)
    }

    /**
     * How the list plays the videos in its cells; handed to the page's container on attach.
     */
    @HippyControllerProps(name = "videoPlayMode", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0.0)
    fun setVideoPlayMode(view: QNListView, videoPlayMode: Int) {
        view.setVideoPlayMode(videoPlayMode)
    }

    /**
     * The business scene whose frame rate the list reports while it scrolls.
     */
    @HippyControllerProps(name = "bizSceneName", defaultType = HippyControllerProps.STRING)
    fun setBizSceneName(view: QNListView, bizSceneName: String?) {
        view.setBizSceneName(bizSceneName)
    }
}
