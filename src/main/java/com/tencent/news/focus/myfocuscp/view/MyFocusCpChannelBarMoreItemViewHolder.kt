/*
 * Runs the "more" button at the end of the channel bar. Binding sets a click listener that looks
 * up HippyApiBridge through Services and calls onPageShow with the item's context. This item sends
 * no exposure report.
 */
package com.tencent.news.focus.myfocuscp.view

import android.view.View
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R

/**
 * 频道栏-更多按钮
 */
class MyFocusCpChannelBarMoreItemViewHolder(view: View) : ChannelBarBaseViewHolder(view) {

    private val rootView: View by lazy { view.findViewById<View>(R.id.root_view) }

    override fun bindData(item: ChannelItem) {
        super.bindData(item)
        // Each bind sets a new listener, which replaces the earlier one on a recycled holder.
        rootView.setOnClickListener {
            onRootClick(this, it)
        }
    }

    override fun reportItemExpose(item: ChannelItem) {
        // the more button reports no exposure
    }

    companion object {
        @JvmStatic
        private fun onRootClick(holder: MyFocusCpChannelBarMoreItemViewHolder, it: View) {
            val hippyApiBridge = Services.get(HippyApiBridge::class.java)
            // If Services returns no HippyApiBridge, the click does nothing.
            hippyApiBridge?.onPageShow(holder.itemView.context)
        }
    }
}
