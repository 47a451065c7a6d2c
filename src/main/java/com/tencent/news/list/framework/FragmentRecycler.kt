package com.tencent.news.list.framework

/**
 * pageHost is nullable, so implementations must handle a missing host.
 */
interface FragmentRecycler {
    /**
     * [refresh] = false, 表明只是数据刷新
     * [refresh] = true, 表明需要重新加载数据
     */
    fun onItemChanged(pageHost: ListPageHost?, refresh: Boolean)
}
