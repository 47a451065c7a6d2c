/*
 * Adds a detail entry view to the container and links it to the video view through an
 * AlphaReceiver. When the item is a rose live, clicking the entry opens the item.
 * setupRoseLiveClick is the entry point and calls initDetailView, which does nothing once
 * detailView is set.
 */
package com.tencent.news.tag.biz.thing.view

import android.view.View
import android.view.ViewGroup
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.view.controllerview.receiver.AlphaReceiver
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Desc: 视频和回落之下的元素进行绑定，共同消失、出现
 */
class RoseLiveVideoHelper(
    private val container: ViewGroup,
    private val videoView: TNVideoView
) {
    private var detailView: View? = null

    fun initDetailView() {
        // This guard stops repeated setup calls from inflating another layout or adding another
        // receiver.
        if (detailView != null) return

        // The layout is attached directly to container, and the entry view is hidden until the
        // receiver changes it.
        inflateView(NewsListResourceIds.detailEntryLayout, container, true).apply {
            findViewById<View>(ListResourceIds.detailEntry).let {
                if (it != null && it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
                detailView = it
                it.reportExposureOnce("em_detail", true)
            }
        }

        // Added only after detailView is assigned, so the receiver gets the view found above.
        videoView.addReceiver(AlphaReceiver(detailView))
    }

    fun setupRoseLiveClick(item: Item?, channel: String) {
        if (item != null && item.isRoseLive) {
            initDetailView()
            // The listener is replaced on each call, so the most recent item and channel are the
            // ones opened.
            detailView?.run { setOnClickListener { onRoseLiveClicked(this@RoseLiveVideoHelper, item, channel,it)} }
        }
    }

    companion object {
        /**
         * Opens the item in the container's context with check_rose_status and
         * disable_live_quit_pip set to true. The navigation sits between EventCollector's
         * before-click and click calls.
         */
        private fun onRoseLiveClicked(helper: RoseLiveVideoHelper, item: Item, channel: String, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestForItemChannel(helper.container.context, item, channel)
                .withParam("check_rose_status", true)
                .withParam("disable_live_quit_pip", true)
                .open()
            EventCollector.getInstance().onViewClicked(view)
        }

    }
}
