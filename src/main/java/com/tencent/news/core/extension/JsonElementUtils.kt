/*
 * Converts between kotlinx.serialization JSON trees and plain Kotlin values. Nullable primitives
 * are read with defaults of empty string, 0 or false instead of throwing. toMap and toList walk
 * objects and arrays recursively, calling each other and toAny for leaves, and toJsonElementMap
 * goes the other way for flat maps. In debug mode unsupported values throw; otherwise they are
 * skipped. The parse functions return null on empty input or when the text is not the expected
 * JSON shape, logging through JsonTrace.
 */
package com.tencent.news.core.extension

import com.tencent.news.core.list.trace.JsonTrace
import com.tencent.news.core.platform.api.isDebugMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.longOrNull

// ================================ asXxx ================================

fun JsonPrimitive?.asString(): String {
    // A JsonNull primitive yields the text null here, unlike toStringValue, which maps it to an
    // empty string.
    return this?.content ?: ""
}

fun JsonPrimitive?.asInt(): Int {
    // Quoted numbers such as "5" still parse; a value that does not fit Int, like 5.5, gives 0.
    return this?.intOrNull ?: 0
}

fun JsonPrimitive?.asLong(): Long {
    return this?.longOrNull ?: 0L
}

fun JsonPrimitive?.asDouble(): Double {
    return this?.doubleOrNull ?: 0.0
}

fun JsonPrimitive?.asBoolean(): Boolean {
    return this?.booleanOrNull ?: false
}

// ================================ isXxx ================================

fun JsonPrimitive?.isBoolean(): Boolean {
    return this?.booleanOrNull != null
}

fun JsonPrimitive?.isNumber(): Boolean {
    val primitive = this ?: return false
    // The widest types are checked last, so e.g. 1e3 fails int and long but passes float.
    return primitive.intOrNull != null
        || primitive.longOrNull != null
        || primitive.floatOrNull != null
        || primitive.doubleOrNull != null
}

// ================================ json object / json array to Any ================================

fun JsonPrimitive.toAny(): Any {
    if (this.isString) return this.content
    // Order matters: the narrowest numeric type that keeps the value wins, so 5 becomes Int,
    // 5.5 becomes Float and a value needing double precision stays Double.
    this.intOrNull?.let { return it }
    this.longOrNull?.let { return it }
    // For example, 0.1 as Float prints 0.1 and matches the double, while a longer fraction loses
    // digits and falls through to Double.
    this.floatOrNull?.takeIf { it.toString().toDoubleOrNull() == this.doubleOrNull }?.let { return it }
    this.doubleOrNull?.let { return it }
    // Unquoted true and false reach this point because they fail every numeric parse; JsonNull
    // falls through to its content, the text null.
    this.booleanOrNull?.let { return it }
    return this.content
}

fun JsonObject.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    for ((key, value) in this) {
        when (value) {
            is JsonObject -> map[key] = value.toMap()
            is JsonPrimitive -> map[key] = value.toAny()
            is JsonArray -> map[key] = value.toList()
            else -> if (isDebugMode) {
                throw IllegalArgumentException("$value 转换成 Map 失败，请兼容！")
            }
        }
    }
    return map
}

fun JsonArray.toList(): List<Any> {
    val list = mutableListOf<Any>()
    // JsonNull items are JsonPrimitive and become the string null via toAny, so the list length
    // matches the array.
    for (item in this.jsonArray) {
        when (item) {
            is JsonArray -> list.add(item.toList())
            is JsonPrimitive -> list.add(item.toAny())
            is JsonObject -> list.add(item.toMap())
        }
    }
    return list
}

// ================================ string / json to json element ================================

fun parseJsonObject(str: String?): JsonObject? {
    if (str.isNullOrEmpty()) return null
    return try {
        // The cast throws for valid JSON of another shape, e.g. an array, and the catch turns that
        // into null.
        Json.parseToJsonElement(str) as JsonObject
    } catch (e: Throwable) {
        JsonTrace.logError("", "str is not json object : $str", e)
        null
    }
}

fun parseJsonArray(str: String?): JsonArray? {
    if (str.isNullOrEmpty()) return null
    return try {
        Json.parseToJsonElement(str) as JsonArray
    } catch (e: Throwable) {
        JsonTrace.logError("", "str is not json array : $str", e)
        null
    }
}

// ================================ any to json element ================================

fun Number?.fromNumber(): JsonPrimitive {
    return JsonPrimitive(this ?: 0)
}

fun String?.fromString(): JsonPrimitive {
    return JsonPrimitive(this.orEmpty())
}

fun Boolean?.fromBoolean(): JsonPrimitive {
    return JsonPrimitive(this ?: false)
}

// ================================ any to json element map ================================

fun Map<String, *>.toJsonElementMap(): Map<String, JsonElement> {
    val map = mutableMapOf<String, JsonElement>()

    for ((key, value) in this) {
        // Null values are skipped, so the result may have fewer keys than the input.
        if (value == null) continue
        when (value) {
            is JsonElement -> map[key] = value
            is Number -> map[key] = value.fromNumber()
            is String -> map[key] = value.fromString()
            is Boolean -> map[key] = value.fromBoolean()
            else -> if (isDebugMode) {
                throw IllegalArgumentException("$key = $value (${value::class.simpleName}) 转换成 Map 失败，请兼容！")
            }
        }
    }

    return map
}

fun JsonElement?.toStringValue(): String {
    return when (this) {
        // JsonNull is matched before JsonPrimitive because it is one and would otherwise yield its
        // content.
        null -> ""
        is JsonNull -> ""
        is JsonPrimitive -> this.content
        else -> this.toString()
    }
}
