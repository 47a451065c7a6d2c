@file:JvmName("ExposureKt")
@file:JvmMultifileClass

package com.tencent.news.core.list.api

/**
 * Runs action at most once per key for item. The key is marked before the action runs, so an
 * action that throws or re-enters is not run again.
 */
fun triggerOnce(item: ListApiItem, key: String, action: () -> Unit) {
    if (!item.hasExposed(key)) {
        item.setHasExposed(key)
        action()
    }
}
