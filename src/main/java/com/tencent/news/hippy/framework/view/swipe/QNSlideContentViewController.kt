/*
 * Registers the QNSlideContentView component with Hippy under that name and creates a plain
 * QNSlideContentView view for it, with no props of its own.
 */
package com.tencent.news.hippy.framework.view.swipe

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.uimanager.HippyViewController

/**
 * Desc: 左滑操作视图中内容view的控制器
 */
@HippyController(name = "QNSlideContentView")
class QNSlideContentViewController : HippyViewController<QNSlideContentView>() {

    override fun createViewImpl(context: Context): View {
        return QNSlideContentView(context)
    }
}
