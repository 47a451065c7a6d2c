/*
 * Holds a system callback, an x5 callback or both, and delivers each result to exactly one of
 * them; @JvmOverloads lets Java pass zero, one or two callbacks.
 */
package com.tencent.news.webview.api.system

import android.webkit.ValueCallback

class ValueCallbackBridge<T> {

    private var sysCb: ValueCallback<T>? = null
    private var x5Cb: ValueCallback<T>? = null

    @JvmOverloads
    constructor(cb : ValueCallback<T>? = null, x5Cb : ValueCallback<T>? = null) {
        this.sysCb = cb
        this.x5Cb = x5Cb
    }

    fun getSysCb() : ValueCallback<T>? {
        return this.sysCb
    }

    fun getX5Cb() : ValueCallback<T>? {
        return this.x5Cb
    }

    /**
     * 接收结果
     */
    fun onReceiveValue(value: T) {
        // The system callback wins when both are set; with neither set, the value is dropped.
        if (sysCb !== null) {
            sysCb?.onReceiveValue(value)
        } else {
            x5Cb?.onReceiveValue(value)
        }
    }
}
