/*
 * Receives the clicks and data changes that a presenter forwards. onLongClick does nothing by
 * default, and the presenter still consumes the long press.
 */
package com.tencent.news.actionbutton

import android.view.View
import com.tencent.news.actionbar.OpType

interface ButtonListener<T : ButtonData> {
    fun onClick(view: View)
    fun onLongClick(view: View) {
    }
    fun onDataChanged(data: T)
    fun getAttachListener(): ButtonAttachListener
    fun isAttachable(): Boolean

    @OpType
    fun getOpType(): Int

    object ButtonListenerDefaults {
        @JvmStatic
        fun <T : ButtonData> defaultOnClick(listener: ButtonListener<T>, view: View) {
            // 默认空实现
        }
    }
}

/**
 * Property form of getOpType(), as the bar code reads it.
 */
val ButtonListener<*>.opType: Int
    get() = getOpType()
