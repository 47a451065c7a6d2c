package com.tencent.news.core.serializer

import kotlinx.serialization.json.Json

/**
 * The Json the shared models are read and written with: unknown keys are skipped (the server adds
 * fields freely), malformed values of a field fall back to its default, nulls of non-null fields
 * too, and fields at their default are written.
 */
@get:JvmName("defaultJsonInstance")
val defaultJson: Json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
    explicitNulls = false
    encodeDefaults = true
}

fun getDefaultJson(): Json = defaultJson

/**
 * Decodes [str] with [json]; null for null/blank text or text that does not decode as T.
 */
inline fun <reified T> safeDecode(json: Json, str: String?): T? {
    if (str.isNullOrBlank()) return null
    return try {
        json.decodeFromString<T>(str)
    } catch (e: Throwable) {
        null
    }
}

/** [safeDecode] with this Json. */
@JvmName("safeDecodeWith")
inline fun <reified T> Json.safeDecode(str: String?): T? = safeDecode(this, str)

/** [safeDecode] of this text with the [defaultJson]. */
@JvmName("safeDecodeText")
inline fun <reified T> String?.safeDecode(): T? = safeDecode(defaultJson, this)

/** Encodes [value] with this Json; "" when it cannot be encoded. */
inline fun <reified T> Json.encodeToStringSafely(value: T): String {
    return try {
        encodeToString(value)
    } catch (e: Throwable) {
        ""
    }
}

/** Decodes this text with the [defaultJson]; throws when it is no json of T. */
inline fun <reified T> String.defaultJsonDecodeOrThrow(): T = defaultJson.decodeFromString(this)
