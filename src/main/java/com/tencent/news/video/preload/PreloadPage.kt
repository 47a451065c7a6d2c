/*
 * Preloads the items of a RecyclerView page near the visible area. Scroll events, activation,
 * explicit preloadAt calls and adapter data changes each push a tag into one PublishSubject. That
 * subject is debounced for 200 ms on the main thread before preloadRange runs. Scroll and adapter
 * triggers are ignored while inactive, but active() and preloadAt() always emit. onDestroy removes
 * the scroll listener and completes the subject.
 */
package com.tencent.news.video.preload

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class PreloadPage(
        private val recyclerView: RecyclerView,
        private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder?>,
        private val itemsProvider: () -> List<Item>,
        name: String?,
        private var preloadCount: Int
    ) : CountedPreloadManager(name, preloadCount), VideoPreloader {

    // 当前可见的item位置
    private var firstVisibleIndex: Int = 0

    // 是否处于活跃状态，非活跃时滚动不触发预加载
    private var isActive = false

    /**
     * The emitted integers only label the trigger in the log: 1 for scroll, 2 for active or
     * preloadAt, 3 for an adapter change.
     */
    private val scrollSubject = PublishSubject.create<Int>()
    private var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!isActive) {
                return
            }

            val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as? LinearLayoutManager
            if(layoutManager == null){
                return
            }
            firstVisibleIndex = layoutManager!!.findFirstVisibleItemPosition()
            val lastPos = layoutManager!!.findLastVisibleItemPosition()
            // The window size follows the number of visible rows. For example, first 4 and last 7
            // give 4, and preloadRange then covers positions 4 to 8 inclusive.
            preloadCount = lastPos - firstVisibleIndex + 1
            scrollSubject.onNext(1)
            return
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        }
    }

    init {
        bindScrollListener()
        registerAdapterObserver()
    }


    override fun active() {
        isActive = true
        // The preload is queued even if no scroll has happened yet, so it uses the last known
        // firstVisibleIndex.
        scrollSubject.onNext(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerView.removeOnScrollListener(scrollListener)
        // Completing the subject ends the debounced stream, so later onNext calls do nothing.
        scrollSubject.onCompleted()
    }

    override fun stop() {
        isActive = false
        stopAll()
    }

    override fun preloadAt(index: Int) {
        // The range starts one position before the requested index; an index of 0 gives -1, which
        // preloadRange clamps to 0.
        firstVisibleIndex = index - 1
        scrollSubject.onNext(2)
    }

    private fun bindScrollListener() {
        recyclerView.addOnScrollListener(scrollListener)

        // Bursts of events collapse into one: preloadRange runs only after 200 ms with no new
        // event.
        scrollSubject.debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    handleDebouncedScroll(it)
                }
    }

    /**
     * adapter 数据刷新时 触发预加载
     */
    private fun registerAdapterObserver() {

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Only the whole-data onChanged notification is handled; range insert, remove or
                // change notifications do not trigger a preload.
                if (isActive) {
                    PreloadLog.logWarn("[PreloadPage] range insert on data %s", pageName)
                    scrollSubject.onNext(3)
                }

            }
        })
    }

    private fun handleDebouncedScroll(integer: Int?) {
        PreloadLog.logWarn("[PreloadPage-%s] range insert at %d", pageName, integer!!)
        preloadRange()
    }

    private fun preloadRange() {
        PreloadLog.logWarn("[PreloadPage] range insert")
        val firstPos = if (firstVisibleIndex >= 0) firstVisibleIndex else 0
        val lastPos = firstPos + preloadCount
        val items = itemsProvider.invoke()
        if (!items.isEmpty()) {
            val arraySize = items.size
            // Clamped to the last index. For example, with 6 items, firstPos 4 and preloadCount 4,
            // lastPos 8 becomes 5, so items 4 and 5 are preloaded; if firstPos is past the end,
            // the loop is skipped.
            val realLastPos = if (lastPos > arraySize - 1) arraySize - 1 else lastPos
            if (firstPos <= realLastPos) {
                for (i in firstPos..realLastPos) {
                    preload(items.get(i))
                }
            }
        }
        // This call runs even when the item list is empty or nothing was preloaded.
        notifyDataSetChanged()
    }

    override fun canPreload(): Boolean {
        return false
    }

}
