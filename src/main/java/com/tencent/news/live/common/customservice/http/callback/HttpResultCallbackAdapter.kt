package com.tencent.news.live.common.customservice.http.callback

import com.tencent.falco.base.libapi.http.JsonCallback2
import com.tencent.renews.network.base.command.CommandResult
import org.json.JSONObject

/**
 * Bridges a ResultCallback of JSONObject to a JsonCallback2; both success and failure end in
 * its onResponse, failure with a null value.
 */
class HttpResultCallbackAdapter:ResultCallback<JSONObject?> {
    private var callback:JsonCallback2? = null
    constructor(callback: JsonCallback2?){
        this.callback = callback;
    }

    override fun onResponse(code: Int, value: JSONObject?, result: CommandResult<JSONObject?>) {
        handleResponse(code, value, result)
    }

    /**
     * Subclasses may override this to inspect result before forwarding; the raw result is never passed
     * on.
     */
    open fun handleResponse(code: Int, value: JSONObject?, result: CommandResult<JSONObject?>){
        this.callback?.onResponse(code,value)
    }

    override fun onFailed(code: Int) {
        this.callback?.onResponse(code,null)
    }
}
