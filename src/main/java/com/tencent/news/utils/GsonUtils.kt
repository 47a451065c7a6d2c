package com.tencent.news.utils

import com.tencent.news.gson.GsonProvider2
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Returns null both for a null input and for any parse failure, so callers cannot tell the two
 * apart.
 */
fun <T: Any> fromJsonType(ele: String?, type: Type) : T? {
    return ele?.let {
        runCatching {
            GsonProvider2.getGson().fromJson<T>(ele, type)
        }.getOrNull()
    }
}

fun <T: Any> fromJson3(ele: String?, type: Class<T>) : T? {
    return ele?.let {
        runCatching {
            GsonProvider2.getGson().fromJson(ele, type)
        }.getOrNull()
    }
}

fun toJson8(obj: Any?): String {
    return GsonProvider2.getGson().toJson(obj)
}

/**
 * Round-trips through a Gson string; a JSON string that is not an object makes the JSONObject
 * constructor throw.
 */
fun toJsonObject(obj: Any?): JSONObject {
    return JSONObject(GsonProvider2.getGson().toJson(obj))
}

/**
 * A null collection yields an empty array.
 */
fun <T> toJsonArray(values: Collection<T>?): JSONArray {
    return JSONArray(values)
}
