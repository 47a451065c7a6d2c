/*
 * Holds four settings with defaults that parseJson can overwrite from a JSON object; toString
 * prints them.
 */
package com.tencent.news.gallery.locate

import org.json.JSONObject

class APIParams(var startDateStr: String = "1.1.2020", var initialPrecision: Int = 6,
                var maxResultSize: Int = 50, var timeOutSeconds: Long = 60) {
    /**
     * A null object keeps the current values, but any absent key resets its field to the default
     * rather than to the prior value; maxResultSize is read from the key maxSize.
     */
    fun parseJson(json: JSONObject?) {
        if (json != null) {
            startDateStr = json.optString("startDate", "1.1.2020")
            initialPrecision = json.optInt("initialPrecision", 6)
            maxResultSize = json.optInt("maxSize", 50)
            timeOutSeconds = json.optLong("timeOutSeconds", 60)
        }
    }

    override fun toString(): String {
        return "APIParams(startDateStr='$startDateStr', initialPrecision=$initialPrecision, maxResultSize=$maxResultSize, timeOutSeconds=$timeOutSeconds)"
    }
}
