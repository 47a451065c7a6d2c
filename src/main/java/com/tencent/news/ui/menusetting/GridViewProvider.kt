package com.tencent.news.ui.menusetting

import com.tencent.news.ui.menusetting.view.DragDropGridView

/**
 * 按频道 key 查找其所属的 grid view
 */
interface GridViewProvider {
    /**
     * Returns null when no grid holds the key.
     */
    fun getGridViewByKey(key: String): DragDropGridView?
}
