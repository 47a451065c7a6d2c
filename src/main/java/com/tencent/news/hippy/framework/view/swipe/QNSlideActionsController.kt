/*
 * Registers the QNSlideActions component with Hippy under that name and creates a plain
 * QNSlideActions view for it, with no props of its own.
 */
package com.tencent.news.hippy.framework.view.swipe

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.uimanager.HippyViewController

/**
 * Desc: 左滑后露出的底部操作view的控制器
 */
@HippyController(name = "QNSlideActions")
class QNSlideActionsController : HippyViewController<QNSlideActions>() {

    override fun createViewImpl(context: Context): View {
        return QNSlideActions(context)
    }
}
