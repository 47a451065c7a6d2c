/*
 * Implements HippyRecyclerListener by forwarding each call to HippyVideoUtils. The scrolling query
 * returns its enableHippyVideoV2 flag, binding stops invisible videos, and unbinding reports video
 * locations, each passed the nullable recycler as is.
 */
package com.tencent.news.hippy.impl

import com.tencent.mtt.supportui.views.recyclerview.RecyclerViewBase
import com.tencent.news.hippy.api.HippyRecyclerListener
import com.tencent.news.hippy.ui.utils.HippyVideoUtils
import com.tencent.news.qnrouter.annotation.Service

@Service
class RecyclerViewHelperImpl : HippyRecyclerListener {
    override fun isRecyclerScrolling(): Boolean =
        HippyVideoUtils.enableHippyVideoV2

    override fun bindRecyclerView(r: RecyclerViewBase?) {
        HippyVideoUtils.stopInvisibleVideos(r)
    }

    override fun unbindRecyclerView(r: RecyclerViewBase?) {
        HippyVideoUtils.reportVideoLocations(r)
    }
}
