/*
 * Dialog listing pending publish tasks. It reads the channel id from its arguments and closes at
 * once when no jobs are pending. Otherwise it fills a RecyclerView and wires a close button. A
 * page report carries the channel id, and the dialog dismisses itself whenever it stops.
 */
package com.tencent.news.topic.pubweibo.tips

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.commonutils.BaseV4DialogFragment
import com.tencent.news.publish.PublishStringIds
import com.tencent.news.publish.PublishViewIds
import com.tencent.news.res.ResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PublishTaskListDialogFragment : BaseV4DialogFragment() {

    var channelId: String? = null

    var closeButton: View? = null

    override fun getNameTag() = "PubWeiboTaskListDialogFragment"

    override fun getContentLayoutId() = PublishStringIds.publishTaskListLayout

    override fun initViews() {
        // Stays null when no arguments or no "channel_id" entry were supplied.
        channelId = arguments?.getString("channel_id")
        // With no pending jobs, the return skips the list and close-button setup, leaving
        // closeButton null.
        if (PublishTaskManager.getPendingJobs().isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        rootView?.findViewById<RecyclerView>(ResIds.recyclerView)?.also {
            // The adapter gets this fragment's ViewModelStore and view lifecycle, so its observers
            // end with the dialog's view.
            it.adapter = PublishTipsAdapter(viewModelStore, viewLifecycleOwner, it)
            it.layoutManager = LinearLayoutManager(it.context)
        }
        closeButton = rootView?.findViewById<View>(PublishViewIds.taskListClose)?.also {
            it.setOnClickListener(::onCloseClick)
        }
    }

    override fun addListeners() = Unit

    /**
     * Dismissing on stop keeps the dialog from still being shown when the screen returns.
     */
    override fun onStop() {
        super.onStop()
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageReport.PageReportBuilder()
            .setPage(rootView, "pg_send_content")
            .channelId(channelId)
            .reportNow()
    }

    private fun onCloseClick(view: View) {
        // The before/after collector calls wrap the dismissal, so the click is recorded around
        // closing the dialog.
        EventCollector.getInstance().onViewClickedBefore(view)
        dismissAllowingStateLoss()
        EventCollector.getInstance().onViewClicked(view)
    }
}
