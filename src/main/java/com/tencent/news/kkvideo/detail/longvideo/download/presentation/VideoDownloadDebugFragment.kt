/*
 * A debug screen for video downloads: this Mavericks fragment lists download items and lets the
 * user download, play or delete a row, query all tasks, or start every download. onViewCreated
 * finds the views and then subscribes to the view model's state with onEach, so the list and the
 * task text redraw whenever that state changes. Button and row clicks go to the view model. A
 * single download starts only after a storage check and a network check.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.DownloadItem
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.DownloadEnv
import com.tencent.news.kkvideo.detail.longvideo.download.presentation.cell.DownloadItemClickListener
import com.tencent.news.kkvideo.detail.longvideo.download.presentation.cell.DownloadListAdapter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.page.component.StatusBarStyle
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Registers this fragment with the router under the debug download path.
 */
@LandingPage(candidateType = 2, path = ["/video/download/debug"])
class VideoDownloadDebugFragment : ReportAndroidXFragment(VideoResIds.videoDownloadDebugLayout), MavericksView {
    private lateinit var adapter: DownloadListAdapter

    private lateinit var queryBtn: TextView

    private lateinit var recyclerView: RecyclerView

    private lateinit var resultTxt: TextView

    /**
     * fragmentViewModel scopes the view model to this fragment, so its state lives as long as the
     * fragment and not the activity.
     */
    private val viewModel: VideoDownloadDebugViewModel by fragmentViewModel()

    private lateinit var downloadAllBtn: TextView

    private fun initRecyclerView(root: View) {
        recyclerView = (findChildView(VideoResourceIds.downloadRecyclerView, root) as RecyclerView)
        // The first listener starts a checked download, the second plays the item and the third
        // deletes it; each one gets the tapped row's item and position.
        adapter = DownloadListAdapter(
            object : DownloadItemClickListener {
                override fun onItemClick(item: DownloadItem, position: Int) {
                    tryDownload(item, position)
                }
            },
            object : DownloadItemClickListener {
                override fun onItemClick(item: DownloadItem, position: Int) {
                    viewModel.play(requireContext(), item, position)
                }
            },
            object : DownloadItemClickListener {
                override fun onItemClick(item: DownloadItem, position: Int) {
                    viewModel.delete(item)
                }
            })
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        // The 1 is DividerItemDecoration's vertical orientation, which matches the vertical
        // LinearLayoutManager.
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), 1))
    }

    private fun initView(root: View) {
        resultTxt = (findChildView(VideoResourceIds.resultTxt, root) as TextView)
        queryBtn = (findChildView(VideoResourceIds.queryBtn, root) as TextView)
        downloadAllBtn = (findChildView(VideoResourceIds.downloadAllBtn, root) as TextView)
        // Puts the latest tasksDesc into resultTxt each time that field changes in state.
        viewModel.onEach(VideoDownloadPageState::tasksDesc) { tasksDesc: String ->
            resultTxt.setText(tasksDesc)
        }
        queryBtn.setOnClickListener {
            viewModel.queryAll()
        }
        downloadAllBtn.setOnClickListener {
            viewModel.downloadAll()
        }
        // Runs in the view lifecycle scope, so collecting stops when this view is destroyed and
        // starts again when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // Resume pending downloads whenever the network status changes, unless all are finished.
            DownloadEnv.collectLatestNetStatus(
                { viewModel.isAllDownloaded() },
                { viewModel.resumeAll() }
            )
        }
    }

    /**
     * The returned Job is not kept; Mavericks ends the subscription with the view lifecycle.
     */
    private fun refreshList(): Job {
        return viewModel.onEach(VideoDownloadPageState::downloadList) { itemList: List<DownloadItem> ->
            adapter.setItems(itemList)
        }
    }

    private fun tryDownload(item: DownloadItem, position: Int) {
        val env = DownloadEnv
        // Needs 104857600 bytes, that is 100 MiB, of free space; with less, nothing starts.
        if (!env.hasEnoughStorage(104857600L)) {
            return
        }
        // checkNetwork gets the same size and two callbacks: the first downloads with mobile data
        // allowed, and the second does nothing. When it returns false, this method stops, and only
        // that first callback can still start the download.
        if (!env.checkNetwork(
                requireContext(),
                104857600L,
                { viewModel.download(item, true) },
                {}
            )
        ) {
            return
        }
        // The network check passed, so the download follows the current allowMobileDownload
        // setting.
        viewModel.download(
            item,
            env.allowMobileDownload
        )
    }

    // The page is rendered through the onEach subscriptions.
    override fun invalidate() {
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // This must run before refreshList, because the list subscription writes into the adapter
        // that initRecyclerView creates.
        initRecyclerView(v)
        refreshList()
        initView(v)
        (requireActivity() as? StatusBarStyle)?.setLightMode(true)
    }
}
