/*
 * Callback for a resolved service; Services.callMayNull invokes it only when one exists.
 */
package com.tencent.news.qnrouter.service

fun interface Consumer<T> {
    fun apply(t: T)
}
