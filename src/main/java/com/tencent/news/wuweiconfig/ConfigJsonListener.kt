/*
 * Callback pair: a nullable JSON object on success, or a failure signal.
 */
package com.tencent.news.wuweiconfig

import com.google.gson.JsonObject

interface ConfigJsonListener {
    fun onResult(json: JsonObject?)
    fun onFailure()
}
