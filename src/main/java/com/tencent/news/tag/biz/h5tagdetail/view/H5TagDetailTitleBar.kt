package com.tencent.news.tag.biz.h5tagdetail.view

import android.content.Context
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.tag.view.TagPageTitleBar
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier

class H5TagDetailTitleBar(context: Context) : TagPageTitleBar(context) {
    // The title bar stays in its initial state whatever the scroll position
    override fun onScrollPercentChange(range: Int, percent: Float) {
        // Passing a zero range and zero percent to the parent keeps the bar in its unscrolled
        // state for every scroll position.
        super.onScrollPercentChange(0, 0.0f)
    }

    @Deprecated("")
    override fun syncSubCount(list: List<SubSimpleItem>) {
        // This only forwards the list to SubListNotifier and does not update any count on this
        // bar.
        SubListNotifier.notifySubCount(this, list)
    }
}
