/*
 * Lets a view holder clean up when the recycled view pool does not keep it.
 */
package com.tencent.news.list.framework

interface Recyclable {
    /**
     * 当[ViewHolder]未能放入回收池时触发([BaseRecycledViewPool.putRecycledView])
     * 通过该回调实现一些结点清理工作
     */
    fun onRecycled()
}
