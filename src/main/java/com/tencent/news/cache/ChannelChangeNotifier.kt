/*
 * Turns channel changes reported by the shared UserFocusCache into plain callbacks. register wraps
 * the callback in a listener, adds it to that cache and returns the same listener as the
 * subscription handle. That handle's unregister removes it from the same cache instance.
 */
package com.tencent.news.cache

import com.tencent.news.cache.focus.AbsFocusCache
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.cp.api.CpApi
import com.tencent.news.user.cp.api.CpEventRegistry

@Service
class ChannelChangeNotifier : CpApi {
    override fun register(callback: () -> Unit): CpEventRegistry.Subscription2 {
        val listener = ChannelChangeListener(callback)
        UserFocusCache.getInstance().addListener(listener)
        return listener
    }

    class ChannelChangeListener(val callback: () -> Unit) : AbsFocusCache.FocusCacheListener, CpEventRegistry.Subscription2 {
        override fun onChannelChange() {
            callback.invoke()
        }

        override fun unregister() {
            UserFocusCache.getInstance().removeListener(this)
        }
    }
}
