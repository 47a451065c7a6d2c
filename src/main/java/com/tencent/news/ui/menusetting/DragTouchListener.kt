/*
 * Lets another object handle a MotionEvent on a DragDropGridView and return a Boolean result.
 */
package com.tencent.news.ui.menusetting

import android.view.MotionEvent
import com.tencent.news.ui.menusetting.view.DragDropGridView

/**
 * 拖拽触摸事件监听接口
 */
interface DragTouchListener {
    fun onGridTouch(gridView: DragDropGridView, event: MotionEvent): Boolean
}
