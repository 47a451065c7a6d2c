/*
 * Creates corner label views; both the viewType 1 branch and the fallback return a
 * CommonCornerLabelView1 from the context, and the parent is not used.
 */
package com.tencent.news.ui.cornerlabel.common

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView

/**
 * 角标view
 */
object CommonCornerLabelViewFactory : CornerLabelViewFactory {
    override fun createView(
        context: Context,
        viewType: Int,
        parent: ViewGroup
    ): CornerLabelView {
        if (1 == viewType) {
            return CommonCornerLabelView1(context)
        }
        return CommonCornerLabelView1(context)
    }
}
