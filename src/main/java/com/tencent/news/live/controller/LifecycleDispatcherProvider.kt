/*
 * Function object that builds a fresh ItemListenerList on every invocation, sharing no instance.
 */
package com.tencent.news.live.controller

import com.tencent.news.kkvideo.shortvideo.contract.ItemListenerList

object LifecycleDispatcherProvider : () -> ItemListenerList {
    override fun invoke(): ItemListenerList {
        return ItemListenerList()
    }
}
