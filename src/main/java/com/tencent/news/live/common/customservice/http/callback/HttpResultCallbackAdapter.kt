package com.tencent.news.live.common.customservice.http.callback

import com.tencent.falco.base.libapi.http.b
import com.tencent.renews.network.base.command.c0
import org.json.JSONObject

/**
 * Bridges a ResultCallback of JSONObject to a b callback; both success and failure end in
 * b.onResponse, failure with a null value.
 */
class HttpResultCallbackAdapter:ResultCallback<JSONObject> {
    private var callback:b? = null
    constructor(callback: b?){
        this.callback = callback;
    }

    override fun onResponse(code: Int, value: JSONObject, result: c0<JSONObject>) {
        handleResponse(code, value, result)
    }

    /**
     * Subclasses may override this to inspect result before forwarding; the raw c0 is never passed
     * on.
     */
    open fun handleResponse(code: Int, value: JSONObject, result: c0<JSONObject>){
        this.callback?.onResponse(code,value)
    }

    override fun onFailed(code: Int) {
        this.callback?.onResponse(code,null)
    }
}
