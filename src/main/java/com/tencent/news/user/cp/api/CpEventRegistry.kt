/*
 * Callback registration whose nullable Subscription2 result unregisters the callback later.
 */
package com.tencent.news.user.cp.api

interface CpEventRegistry {

    fun register(callback: () -> Unit): Subscription2?

    interface Subscription2 {
        fun unregister()
    }
}
