/*
 * Reads the webPathMap JSON string from an object, parses it with Gson into configs keyed by name,
 * and returns a config only when its homePage is non-empty.
 */
package com.tencent.news.web

import com.google.gson.reflect.TypeToken
import com.tencent.news.utils.GsonUtils
import org.json.JSONObject

fun getWebPathConfig(json: JSONObject, key: String): WebPathConfig? =
    parseWebPathMap(json)
        ?.get(key)
        ?.takeIf { isValidConfig(it) }

/**
 * A missing or blank field gives null instead of parsing.
 */
fun parseWebPathMap(json: JSONObject): Map<String, WebPathConfig>? =
    json.optString("webPathMap")
        ?.takeIf { it.isNotBlank() }
        ?.run {
            GsonUtils.fromJson(this, object : TypeToken<Map<String, WebPathConfig>>() {}.type)
        }

fun isValidConfig(config: WebPathConfig?): Boolean = !config?.homePage.isNullOrEmpty()
