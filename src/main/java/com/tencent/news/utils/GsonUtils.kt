/*
 * Wraps the shared Gson from GsonProvider2 for JSON conversion. Every parse method returns null
 * when its input string is null or when Gson throws, while the serializing methods let exceptions
 * propagate. toJsonObject round-trips through a Gson string into an org.json JSONObject, whereas
 * toJsonArray skips Gson and hands the collection straight to JSONArray.
 */
package com.tencent.news.utils

import com.tencent.news.gson.GsonProvider2
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

object GsonUtils {

    @JvmStatic
    fun <T: Any> fromJsonType(ele: String?, type: Type) : T? {
        return ele?.let {
            // runCatching catches any Throwable, so malformed JSON or a type mismatch yields null
            // instead of an exception.
            runCatching {
                GsonProvider2.getGson().fromJson<T>(ele, type)
            }.getOrNull()
        }
    }

    @JvmStatic
    fun <T: Any> fromJson3(ele: String?, type: Class<T>) : T? {
        return ele?.let {
            runCatching {
                GsonProvider2.getGson().fromJson(ele, type)
            }.getOrNull()
        }
    }

    @JvmStatic
    fun toJson8(obj: Any?): String {
        return GsonProvider2.getGson().toJson(obj)
    }

    @JvmStatic
    fun toJsonObject(obj: Any?): JSONObject {
        // Gson writes a null obj as "null", which is not a JSON object, so JSONObject throws here
        // for null input.
        return JSONObject(GsonProvider2.getGson().toJson(obj))
    }

    @JvmStatic
    fun <T> toJsonArray(values: Collection<T>?): JSONArray {
        // Elements are wrapped by org.json rather than serialized by Gson, so Gson adapters and
        // naming rules do not apply.
        return JSONArray(values)
    }

    /**
     * Parses [json] into [clazz]; null for a null input or a parse failure.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        return json?.let {
            runCatching {
                GsonProvider2.getGson().fromJson(json, clazz)
            }.getOrNull()
        }
    }

    /**
     * Parses [json] into the generic [type]; null for a null input or a parse failure.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        return json?.let {
            runCatching {
                GsonProvider2.getGson().fromJson<T>(json, type)
            }.getOrNull()
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String {
        return GsonProvider2.getGson().toJson(obj)
    }
}
