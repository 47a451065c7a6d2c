/*
 * Lets a page expose its lifecycle observers, or null when it has none.
 */
package com.tencent.news.arch.page

interface LifecycleObserversProvider {
    fun getLifecycleObservers(): List<Any>?
}
