/*
 * Converts one type to a JSON string and back, decoding from text or from a parsed JsonElement.
 */
package com.tencent.news.core.platform

import kotlinx.serialization.json.JsonElement

interface JsonCodec<T> {
    fun encodeToJson(item: T): String
    /**
     * The result is nullable, so callers must handle a null value.
     */
    fun decodeFromJson(json: String): T?
    fun decodeFromJson(jsonElement: JsonElement): T?
}
