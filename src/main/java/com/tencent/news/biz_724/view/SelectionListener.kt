/*
 * Callback told whether a tag item is now selected.
 */
package com.tencent.news.biz_724.view

interface SelectionListener {
    /**
     * 是否选中状态
     */
    fun onSelectedChanged(selected: Boolean)
}
