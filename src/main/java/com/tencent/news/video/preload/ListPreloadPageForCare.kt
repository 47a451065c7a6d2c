/*
 * Preloads videos for the list items currently on screen, triggered by scrolling, the scroll
 * becoming idle, adapter data changes and activation. Each trigger emits a reason code into a
 * shared flow. A collector in the activity's lifecycle scope keeps only the latest trigger, waits
 * 200 ms and then waits for the video SDK to initialize. It then walks the visible data range and
 * preloads the qualifying items. active() binds the list view and adapter that the range walk
 * reads, and stop() unbinds them and tears the manager down.
 */
package com.tencent.news.video.preload

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.kkvideo.shortvideo.VerticalVideoLauncher
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.boot.VideoSdkInitApi
import com.tencent.news.ui.listitem.scroll.ListScrollHost
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.video.Tab2VideoDefinitionCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListPreloadPageForCare(context: Context, private val listContext: ListScrollHost) : CountedPreloadManager("ListForCare[${listContext.channel}]", 3), VideoPreloader {

    /**
     * Null when the context is not a LifeCycleBaseActivity; then nothing is emitted or collected,
     * so triggers never reach preloadVisibleRange.
     */
    private val lifecycleScope = (context as? LifeCycleBaseActivity)?.lifecycleScope
    /**
     * No replay is configured, so a reason emitted before the collector subscribes is lost; the
     * Int value is only logged.
     */
    private val triggerFlow = MutableSharedFlow<Int>()

    init {
        Services.get(VerticalVideoLauncher::class.java, "_default_impl_", null)?.init(context)
        player = Tab2VideoDefinitionCache

        lifecycleScope?.launch {
            // A newer trigger cancels a pending one, so only the last trigger within 200 ms preloads
            triggerFlow.collectLatest {
                delay(200L)
                PreloadLog.logWarn("[PreloadPage-$pageName] range insert at $it")

                val videoSdkInitApi = Services.get(VideoSdkInitApi::class.java, "_default_impl_", null)
                // The result is nullable; isTrue treats a missing service or null result as false,
                // which skips the preload.
                val initResult = videoSdkInitApi?.waitForInit(true)

                if (initResult.isTrue()) {
                    LogFacade.warnMessage(
                        "ListPreloadPageForCare",
                        "preload video after sdk init"
                    )
                    preloadVisibleRange()
                }
            }
        }
    }

    private var pullRefreshView: PullRefreshRecyclerView? = null

    private var listAdapter: NewsListView? = null

    /**
     * Remote switch that falls back to true when no value is configured.
     */
    override fun canPreload() =
        RDConfig.getSwitch("tl_care_video_preload_switch", default = true)

    /**
     * Qualifies article types 118 and 4, plus items classified as video albums.
     */
    fun canPreload(item: Item) =
        item.isPreloadableItem() || ItemClassifier.isVideoAlbumItem2(item)

    fun canPreloadSmallVideo(item: Item): Boolean {
        return item.isPreloadableItem() && !item.isShowBigVideoMode
    }

    private fun Item.isPreloadableItem(): Boolean {
        return ItemClassifier.isArticleType118(this) || ItemClassifier.isArticleType4(this)
    }

    private val scrollListener = object : AbsPullRefreshRecyclerView.OnScrollPositionListener {
        override fun onScroll(ex: RecyclerViewEx, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            // Reason 1 is used by both scroll paths; this one fires on every scroll callback
            // rather than waiting for idle.
            if (ListPreloadEx.isTriggerWhenIdleDisabled()) {
                triggerPreload(1)
            }
        }

        override fun onScrollStateChanged(ex: RecyclerViewEx, scrollState: Int) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE && ListPreloadEx.isTriggerWhenIdleEnabled()) {
                triggerPreload(1)
            }
        }
    }

    private fun triggerPreload(reason: Int) {
        lifecycleScope?.launch {
            triggerFlow.emit(reason)
        }
    }

    private val dataChangeObserver = RecyclerViewEx.DataChangeObserver {
        PreloadLog.logWarn("[PreloadPage] range insert on data $pageName")
        triggerPreload(3)
    }

    override fun active() {
        registerNetListener()
        // If the bound list view is not a PullRefreshRecyclerView, both fields stay null and
        // preloadVisibleRange returns at once.
        pullRefreshView = listContext.bindListView as? PullRefreshRecyclerView
        pullRefreshView?.setOnScrollPositionListener(scrollListener)

        listAdapter = pullRefreshView?.adapter as? NewsListView
        listAdapter?.addDataChangeObserver(dataChangeObserver)
        // Reason 2 requests an initial preload of whatever is already visible.
        triggerPreload(2)
    }

    override fun stop() {
        pullRefreshView?.removeOnScrollPositionListener(scrollListener)
        listAdapter?.removeDataChangeObserver(dataChangeObserver)
        pullRefreshView = null
        listAdapter = null
        // Listeners are detached and references dropped before the manager's own teardown.
        onDestroy()
    }

    private fun preloadVisibleRange() {
        val adapter = listAdapter ?: return
        val rv = pullRefreshView ?: return
        val first = rv.firstVisiblePosition
        val last = rv.lastVisiblePosition
        val headerCount = rv.headerViewsCount

        // Convert list positions to data indices by skipping the header views
        var firstIndex = first - headerCount
        // Example: first visible position 1 with 2 headers gives -1, clamped to 0; last visible 5
        // gives lastIndex 3.
        if (firstIndex < 0) firstIndex = 0
        var lastIndex = last - headerCount

        PreloadLog.logWarn("[PreloadPage] range insert: $firstIndex - $lastIndex")
        val items = adapter.copyItems()
        if (!CollectionUtils.isEmpty(items)) {
            // Clamps to the last data index, e.g. 10 items and lastIndex 12 become 9; if lastIndex
            // ends below firstIndex the loop runs zero times.
            if (lastIndex > items.size - 1) lastIndex = items.size - 1
            for (position in firstIndex..lastIndex) {
                val item = items[position]
                if (canPreload(item)) {
                    preloadWithType(item, 0)
                }
            }
        }
        // Runs even when the list was empty or no item qualified.
        notifyDataSetChanged()
    }

    override fun preloadAt(index: Int) {
        // Both supertypes provide this member, so Kotlin requires an explicit override; this one
        // picks VideoPreloader's implementation.
        super<VideoPreloader>.preloadAt(index)
    }

    /**
     * Resolves the same clash in favour of CountedPreloadManager's task insertion.
     */
    override fun insertTask(task: PreloadItem?) {
        super<CountedPreloadManager>.insertTask(task)
    }
}
