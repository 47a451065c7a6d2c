package com.tencent.news.list.framework

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表 ViewHolder 复用池（读取、放入与清理均加锁）
 */
class ListRecycledViewPool : RecyclerView.RecycledViewPool() {

    /**
     * Reads, puts and clears are serialized so background preloading and the UI thread don't touch the
     * pool at once.
     */
    @Synchronized
    override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
        return super.getRecycledView(viewType)
    }

    @Synchronized
    override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
        super.putRecycledView(scrap)
    }

    @Synchronized
    override fun clear() {
        return super.clear()
    }
}
