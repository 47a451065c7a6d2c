/*
 * Declares a single no-argument callback, onCellAction, returning nothing.
 */
package com.tencent.news.video.list.cell

/**
 * Cell 动作回调
 */
interface CellCallback {
    fun onCellAction()
}
