/*
 * Turns org.json arrays and objects recursively into plain lists and maps that Gson can serialise.
 * It also parses a JSON-encoded string field into a list of strings.
 */
package com.tencent.news.hippyapi.bridge

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

fun convertJsonValue(value: Any): Any {
    return when (value) {
        is JSONArray -> value.convertArray()
        is JSONObject -> value.convertObject()
        else -> value
    }
}

fun JSONArray.convertArray(): List<Any> {
    return ArrayList<Any>().also {
        for (i in 0 until length()) {
            it.add(convertJsonValue(get(i)))
        }
    }
}

fun JSONObject.convertObject(): Map<String, Any> {
    return HashMap<String, Any>().also {
        keys().forEach { key ->
            it[key] = convertJsonValue(get(key))
        }
    }
}

fun Map<String, Any?>.convertMap(): Map<String, Any?> =
    toMutableMap().apply {
        keys.forEach {
            // Null values stay null; only existing keys are reassigned, so the key set does not
            // change during iteration.
            this[it]?.let { value -> this[it] = convertJsonValue(value) }
        }
    }

fun JSONObject?.optStringList(key: String): List<String>? {
    return (this?.optString(key))?.takeIf {
        it.isNotEmpty()
    }?.let {
        try {
            // For example, the field value ["a","b"] gives listOf("a", "b"). An empty or missing
            // field, or text that fails to parse, gives null.
            return Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        } catch (e: Throwable) {
            null
        }
    }
}
