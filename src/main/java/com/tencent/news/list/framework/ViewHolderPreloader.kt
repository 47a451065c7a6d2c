/*
 * Builds ViewHolders for list cells ahead of display and stores them in a recycled-view pool.
 * preloadFromData takes a manager's cloned list and forwards it to preloadCells. preloadCells
 * posts one named task to the UI pool. That task walks the cells and caps each view type at the
 * smaller of maxCount and the pool's per-type limit. It creates each holder through the list
 * adapter or a default path and counts it right away. The holder itself is placed into the pool
 * later, on the main thread.
 */
package com.tencent.news.list.framework

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.core.extension.copyToList
import com.tencent.news.core.list.trace.ChannelTrace
import com.tencent.news.core.platform.api.appReport
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.AppUtil

/**
 * 预加载 cell
 */
object ViewHolderPreloader {

    /**
     * A null binder or an empty clone sends null as the cell list. The binder serves both as the
     * recycler adapter and, through its creator, as the list adapter.
     */
    fun preloadFromData(binder: ChannelListManager<*, *>?, context: Context?, pool: BaseRecycledViewPool, maxCount: Int) {
        @Suppress("UNCHECKED_CAST")
        val cloneList = binder?.cloneListData() as List<ListItemHolder>?
        preloadCells(
            if (binder == null || cloneList.isNullOrEmpty()) {
                null
            } else cloneList,
            context,
            pool,
            maxCount,
            binder?.creator,
            binder
        )
    }

    fun preloadCells(
        cellList: Collection<ListItemHolder>?,
        context: Context?,
        pool: BaseRecycledViewPool,
        maxCount: Int,
        listAdapter: BaseListAdapter<BaseRecyclerAdapter<*, *>>?,
        recyclerAdapter: BaseRecyclerAdapter<*, *>?
    ) {
        // Nothing is scheduled when there is no context.
        val ctx = context ?: return
        val cellListCopy = cellList.copyToList()
        TaskDispatcher.postToUiPool(
            NamedPriorityTask.of("ViewHolderPreload") {
                preloadCellList(cellListCopy, pool, maxCount, ctx, listAdapter, recyclerAdapter)
            }
        )
    }

    /**
     * 预加载cell
     */
    private fun preloadCellList(
        cellList: List<ListItemHolder>,
        pool: BaseRecycledViewPool,
        maxCount: Int,
        context: Context,
        listAdapter: BaseListAdapter<BaseRecyclerAdapter<*, *>>?,
        recyclerAdapter: BaseRecyclerAdapter<*, *>?
    ) {
        // Keeps a running count per view type, seeded from the pool's current count the first time
        // a type appears. Example: maxCount 5, a pool limit of 3 and 1 holder already pooled allow
        // two more creations for that type; later cells of the type are skipped.
        val viewTypeToCount = mutableMapOf<Int, Int>()
        cellList.forEach { holder ->
            val createdCount = viewTypeToCount[holder.viewType] ?: pool.getRecycledViewCount(holder.viewType)
            val maxRecycledCount = maxCount.coerceAtMost(pool.getMaxRecycledViews(holder.viewType))
            if (createdCount >= maxRecycledCount) {
                return@forEach
            }
            if (preloadCell(holder, context, pool, maxRecycledCount, listAdapter, recyclerAdapter)) {
                // The count is raised here because the pool only receives the holder after a
                // main-thread post, so the pool's own count lags behind.
                viewTypeToCount[holder.viewType] = createdCount + 1
            }
        }
    }

    private fun preloadCell(
        holder: ListItemHolder,
        context: Context,
        pool: RecyclerView.RecycledViewPool,
        maxCount: Int,
        listAdapter: BaseListAdapter<BaseRecyclerAdapter<*, *>>?,
        recyclerAdapter: BaseRecyclerAdapter<*, *>?
    ): Boolean {
        // NoPreloadCell cells report false, so they never add to their type's count.
        if (holder is NoPreloadCell) {
            return false
        }
        try {
            // Checks again against the live pool count, which can exceed the seeded count once
            // queued puts have landed.
            if (pool.getRecycledViewCount(holder.viewType) >= maxCount) {
                return false
            }
            val parent: RecyclerViewEx? = recyclerAdapter?.getRecyclerView()
            val adapter2 = GlobalRecycledViewPool.RecyclerAdapter2()
            // listAdapter、recyclerAdapter 与 parent 均非空时由 listAdapter 创建 ViewHolder，否则走默认创建流程
            val recyclerViewHolder = if (listAdapter != null && recyclerAdapter != null && parent != null) {
                adapter2.prepareViewHolderWithCreator(context, parent, holder.viewType, { groupParent, viewType ->
                    listAdapter.createViewHolder(recyclerAdapter, parent, holder.viewType)
                })
            } else {
                adapter2.prepareViewHolderWithGroup(context, parent, holder.viewType)
            }
            // EmptyViewHolder 不放入复用池，视为预加载失败
            if (recyclerViewHolder is EmptyViewHolder) {
                logPreloadError("cell预加载失败 EmptyViewHolder：${holder.javaClass.simpleName}")
                return false
            }
            val viewHolder = recyclerViewHolder
            // The put is posted to the main thread and true is returned at once, so a failure
            // inside the put is only logged and is not taken back out of the count.
            AppUtil.postToMainThread {
                putCellIntoPool(holder, pool, viewHolder)
            }
            return true
        } catch (t: Throwable) {
            // Any creation error, including one from the custom creator, is logged and counts as
            // not preloaded.
            logPreloadError("cell预加载失败：${holder.javaClass.simpleName}", t)
            return false
        }
    }

    private fun putCellIntoPool(holder: ListItemHolder, pool: RecyclerView.RecycledViewPool, viewHolder: BaseViewHolder<*>) {
        // A failed put is sent to appReport and logged instead of escaping the main-thread
        // callback.
        runCatching {
            logPreload("cell预加载成功: ${holder.javaClass.simpleName}")
            pool.putRecycledView(viewHolder)
        }.onFailure {
            appReport.report("viewPool.putRecycledView fail: ${it.message}")
            logPreloadError("cell预加载失败：${holder.javaClass.simpleName}", it)
        }
    }

    fun logPreload(message: String): Unit = ChannelTrace.logger.logDebug("PreloadCell", message)

    fun logPreloadError(message: String, throwable: Throwable? = null): Unit = ChannelTrace.logger.logError("PreloadCell", message, throwable)
}
