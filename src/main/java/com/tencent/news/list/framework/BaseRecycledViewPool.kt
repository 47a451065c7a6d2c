/*
 * Extends the recycled view pool so that a holder the pool does not keep gets its onRecycled
 * cleanup callback, and every BaseViewHolder put back has its position and loaded flag reset. It
 * also records each max set per view type.
 */
package com.tencent.news.list.framework

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.pullrefreshrecyclerview.RecycledViewPoolEx

/**
 * [RecycledViewPool]扩展类，增加以下功能:
 * 1. 回调[Recyclable.onRecycled]方法
 * 2. 记录指定viewType的视图个数最大值
 *
 */
open class BaseRecycledViewPool : RecycledViewPoolEx() {
    private val maxViewsByType = mutableMapOf<Int, Int>()

    @Synchronized
    override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
        return super.getRecycledView(viewType)
    }

    override fun putRecycledView(holder: RecyclerView.ViewHolder) {
        val viewType = holder.itemViewType
        val beforeSize: Int = getRecycledViewCount(viewType)
        super.putRecycledView(holder)
        val afterSize: Int = getRecycledViewCount(viewType)
        // Pool sizes are compared before and after the put. If a type holds 5 both times because
        // it is full, the holder was dropped, so onRecycled runs.
        if (holder is Recyclable && afterSize <= beforeSize) {
            holder.onRecycled()
        }
        if (holder is BaseViewHolder<*>) {
            holder.position8 = -1
            holder.loadedFlag = false
        }
    }

    override fun setMaxRecycledViews(viewType: Int, max: Int) {
        super.setMaxRecycledViews(viewType, max)
        maxViewsByType[viewType] = max
    }

    fun getMaxRecycledViews(viewType: Int): Int {
        // A type never passed to setMaxRecycledViews reads as 0.
        return maxViewsByType[viewType] ?: 0
    }
}
