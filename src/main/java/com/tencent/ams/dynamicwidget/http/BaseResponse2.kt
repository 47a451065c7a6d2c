/*
 * Parses the raw JSON once during construction, filling retCode and msg, and subclasses override
 * fromJson to read more fields. Null input or a failed parse leaves retCode at 0, and a failed
 * parse is logged as a warning.
 */
package com.tencent.ams.dynamicwidget.http

import android.util.Log
import org.json.JSONObject

abstract class BaseResponse2 protected constructor(rawJson: String?) {
    private val rawJson: String?
    var retCode = 0
    var msg: String? = null
    protected abstract fun getTag(): String
    protected open fun fromJson(obj: JSONObject?) {
        retCode = obj?.optInt("ret_code") ?: 0
        msg = obj?.optString("msg")
    }

    private fun parse() {
        try {
            fromJson(if (rawJson != null) JSONObject(rawJson) else null)
        } catch (e: Exception) {
            Log.w(getTag(), "parse failed: " + e.message)
        }
    }

    init {
        this.rawJson = rawJson
        parse()
    }
}
