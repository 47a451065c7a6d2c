/*
 * Preloads the video items around a position on a short-video detail page. preloadAt emits the
 * anchor into a shared flow, and a collector started in init reads it with collectLatest. Once the
 * video SDK reports it is initialized, the collector looks up items at the configured offsets
 * through itemProvider, preloads each with its paired type and calls notifyDataSetChanged. Both
 * coroutines run on the activity's lifecycleScope, and onDestroy cancels the collector.
 */
package com.tencent.news.video.preload

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.boot.VideoSdkInitApi
import com.tencent.news.video.Tab2VideoDefinitionCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import rx.functions.Func1

class ShortVideoDetailPreloadPage(
    context: Context,
    pageId: String?,
    private var itemProvider: Func1<Int, Item?>?
) : BasePreloadManager(pageId) {

    companion object {
        /**
         * Holds the same four values as the remote default string below and is passed to
         * InsetBox.parse with it.
         */
        private val defaultPreloadConfig = intArrayOf(5, 1, 5, 1)
    }

    private val config = InsetBox.parse(
        RDConfig.getString("short_video_preload_config", "5,1,5,1"),
        defaultPreloadConfig
    )

    /**
     * This is null when the context is not a LifeCycleBaseActivity; then no collector starts and
     * preloadAt does nothing.
     */
    private val scope = (context as? LifeCycleBaseActivity)?.lifecycleScope
    private val anchorFlow = MutableSharedFlow<Int>()
    private var preloadJob: Job? = null

    override fun getMaxCount(): Int {
        return config.getCount()
    }

    override fun canPreload(): Boolean {
        return RDConfig.getSwitch("short_video_preload_switch", true)
    }

    init {
        player = Tab2VideoDefinitionCache
        preloadJob = scope?.launch {
            // collectLatest cancels the block for an older anchor that is still running when a
            // newer one arrives.
            anchorFlow.collectLatest { position ->
                if (!VideoSdkInitApi::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                val init = Services.get(VideoSdkInitApi::class.java, "_default_impl_", null)
                // Preload only once the video SDK has finished initializing
                if ((init?.waitForInit(true)).isTrue()) {
                    LogFacade.warnMessage("ShortVideoDetailPreloadPage", "preload video")
                    // getCells may return null, which preloadCells ignores.
                    preloadCells(position, config.getCells())
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun preloadAt(anchor: Int) {
        // Emitting in a new coroutine keeps callers from suspending while emit waits for the
        // collector.
        scope?.launch {
            anchorFlow.emit(anchor)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the collector stops any further preloading after destruction.
        preloadJob?.cancel()
    }

    // cells[0] holds offsets from the anchor, cells[1] the matching preload types
    private fun preloadCells(anchor: Int, cells: Array<IntArray>?) {
        // The var is copied to a local so it can be smart-cast after the null check.
        val provider = itemProvider
        if (cells != null && provider != null) {
            // For example, with cells [[1,2],[0,1]] and anchor 10, items 11 and 12 are preloaded
            // with types 0 and 1. Positions where the provider returns null are skipped.
            for (i in cells[0].indices) {
                val offset = cells[0][i]
                val item = provider.call(offset + anchor)
                if (item != null) {
                    preloadWithType(item, cells[1][i])
                }
            }
        }
    }
}
