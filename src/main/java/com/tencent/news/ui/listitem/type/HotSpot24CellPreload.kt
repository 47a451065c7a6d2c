/*
 * Creates view holders for the first entries of a list ahead of time and parks them in the
 * RecyclerView's recycled pool. preload checks a flag and its arguments, then posts a UI-pool task
 * that calls preloadCell for each index below min(itemCount, count). preloadCell creates the
 * holder on that task's thread and posts it to the main thread for insertion into the pool.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.core.list.trace.ChannelTrace
import com.tencent.news.log.LogFacade
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils2
import com.tencent.news.widget.nb.adapter.ItemListAdapter
import kotlin.math.min

object HotSpot24CellPreload {

    /**
     * Read once, on first access, and kept for the process.
     */
    private val enable by lazy {
        LogUtils2.getFlag("enable_hotspot_cell_preload", false)
    }

    fun isEnabled(): Boolean {
        return enable
    }

    /**
     * Returns true once the task is posted, before any holder exists, and false if the flag is off
     * or any argument is null.
     */
    fun preload(context: Context?, adapter: ItemListAdapter?, view: RecyclerView?, count: Int) =
        let {
            LogFacade.warnMessage("HotSpot24CellPreload", "热点精选cell预加载: ${isEnabled()}")
            if (!it.isEnabled()) {
                return@let false
            }
            if (context == null) {
                return@let false
            }
            if (adapter == null) {
                return@let false
            }
            if (view == null) {
                return@let false
            }
            TaskDispatcher.postToUiPool(
                NamedPriorityTask.of("ViewHolderPreload") {
                    val preloadCount = min(adapter.itemCount, count)

                    // 预加载前n条的Cell到池内
                    for (index in 0 until preloadCount) {
                        preloadCell(index, adapter, view, count)
                    }
                }
            )
            true
        }

    /**
     * 预加载某个新闻Cell到池内
     * */
    fun preloadCell(index: Int, adapter: ItemListAdapter, view: RecyclerView, maxCount: Int) {
        runCatching {
            val pool = view.recycledViewPool

            // 1.判断池内缓存的Cell数量是否已达到某个值（避免重复预加载）
            val viewType = adapter.getItemViewType(index)
            val currentCachedCell = pool.getRecycledViewCount(viewType)
            // The cap applies per view type and reuses preload's count, so with count 5 a type
            // stops once its pool holds 5.
            if (currentCachedCell >= maxCount) {
                LogFacade.warnMessage("HotSpot24CellPreload", "池内当前已缓存${currentCachedCell}个，不需要再预加载：${index}")
                return
            }

            // 2.创建Cell，在主线程置入到池内
            val holder = adapter.createItemHolder(view, viewType)
            // Only the pool insertion runs on the main thread.
            AppUtil.postToMainThread {
                pool.putRecycledView(holder)
            }
        }.onFailure {
            ChannelTrace.logger.logError("HotSpot24CellPreload", "cell预加载失败：$index", it)
        }
    }
}
