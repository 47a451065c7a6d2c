/*
 * Null-tolerant JSONObject helpers: copying entries into a map, reading a float, putting a pair
 * and parsing a string, which yields an empty object when blank or invalid.
 */
@file:JvmName("JsonExtKt")

package com.tencent.news.extension

import org.json.JSONException
import org.json.JSONObject

@Suppress("NOTHING_TO_INLINE")
inline fun JSONObject?.putAllTo(map : MutableMap<String, Any>)
{
	if (this == null) return
	keys().forEach {
		val value = opt(it)
		if (value != null) map[it] = value
	}
}

@Suppress("NOTHING_TO_INLINE")
inline fun JSONObject.getFloat(key : String): Float
{
	// optDouble yields NaN when the key is missing or not numeric, so the result can be NaN.
	return optDouble(key).toFloat()
}

@Suppress("NOTHING_TO_INLINE")
inline fun JSONObject?.putSafely(key : String?, value : Any?)
{
	if (key != null && value != null) runCatching { this?.put(key, value) }
}

inline fun String?.parseJsonOrEmpty(): JSONObject
{
	if (this.isNullOrBlank()) return JSONObject()
	return try
	{
		JSONObject(this)
	}
	catch (e : JSONException)
	{
		JSONObject()
	}
}
