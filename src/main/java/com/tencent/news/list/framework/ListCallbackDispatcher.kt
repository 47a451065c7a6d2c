/*
 * Takes an event name and a lazy string supplier, but the body never invokes the supplier.
 */
package com.tencent.news.list.framework

object ListCallbackDispatcher {

    // 空实现，不处理事件
    fun dispatchEvent(eventName: String, supplier: () -> String) {
    }
}
