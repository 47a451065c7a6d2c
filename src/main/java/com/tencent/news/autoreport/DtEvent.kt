/*
 * Holds one report event: its name, string params, an immediate-upload flag and the node it came
 * from.
 */
package com.tencent.news.autoreport

import java.lang.ref.WeakReference

data class DtEvent(

    /**
     * 当前事件的节点标识
     */
    var target: Any?,

    /**
     * 事件名称
     */
    val eventKey: String?,

    /**
     * 事件参数
     */
    val params: Map<String, String>?,

    /**
     * 是否立刻上报
     */
    val isImmediatelyUpload: Boolean) {

    /**
     * 节点弱引用
     */
    private val _target: WeakReference<Any> = WeakReference(target)

    /**
     * Clearing target after the weak copy is made means the event never holds the node strongly,
     * and data-class equality then ignores the node.
     */
    init {
        // 只通过弱引用持有节点
        target = null
    }

    override fun toString(): String {
        return "ReportData(eventKey=$eventKey, params=$params, isImmediatelyUpload=$isImmediatelyUpload)"
    }
}
