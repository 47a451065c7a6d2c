/*
 * Inflater that ignores layoutId, root and attachToRoot, and builds a new QnHippyRootView from the
 * builder's activity and the builder.
 */
package com.tencent.news.hippy.preload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.hippy.ui.QnHippyRootView
import com.tencent.news.infalter.ViewInflater

class HippyRootViewFactory(val config: QnHippyRootView.Builder) : ViewInflater {

    override fun inflate(context: Context, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        return QnHippyRootView(config.activity, config)
    }
}
