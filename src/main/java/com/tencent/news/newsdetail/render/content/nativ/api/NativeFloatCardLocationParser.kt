/*
 * Builds a NativeFloatCardLocation from a JSON string and keeps the whole object as data. A
 * missing id becomes an empty string, and textMode is true only when the field equals 1.
 */
package com.tencent.news.newsdetail.render.content.nativ.api

import com.tencent.news.extension.getFloat
import org.json.JSONObject

object NativeFloatCardLocationParser {

@JvmStatic
fun parseLocation(json: String): NativeFloatCardLocation {
    // Malformed JSON throws JSONException here, and this method does not catch it.
    val jsonObj = JSONObject(json)
    return NativeFloatCardLocation(
        id = jsonObj.optString("id", ""),
        x = jsonObj.getFloat("x"),
        y = jsonObj.getFloat("y"),
        w = jsonObj.getFloat("w"),
        h = jsonObj.getFloat("h"),
        floatType = jsonObj.optString("floatType"),
        index = jsonObj.optInt("index"),
        textMode = jsonObj.optInt("textMode") == 1,
        data = jsonObj
    )
}
}
