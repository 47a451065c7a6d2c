/*
 * Holds one shared slot for the result callback; notifyResult passes the map to whichever callback
 * was set last, or drops it when none is set.
 */
package com.tencent.news.ui.my.chat

object ChatCallbackHolder {
    @JvmField
    var callback: ((map: Map<String, Any?>) -> Unit)? = null

    fun setCallback(callback: ((map: Map<String, Any?>) -> Unit)?) {
        ChatCallbackHolder.callback = callback
    }

    fun notifyResult(map: HashMap<String, String>) {
        callback?.invoke(map)
    }
}
