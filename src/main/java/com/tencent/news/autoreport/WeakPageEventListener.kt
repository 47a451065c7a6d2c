/*
 * Page event listener that holds its lambda weakly and calls it after a page enters, if the lambda
 * is still reachable.
 */
package com.tencent.news.autoreport

import com.tencent.qqlive.module.videoreport.page.IPageEventListener
import java.lang.ref.WeakReference

class WeakPageEventListener(listener: () -> Unit) : IPageEventListener {

    private val listenerRef = WeakReference(listener)
    override fun afterPageIn(page: Any?) = listenerRef.get()?.invoke() ?: Unit

}
