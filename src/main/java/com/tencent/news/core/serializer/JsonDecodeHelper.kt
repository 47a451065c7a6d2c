package com.tencent.news.core.serializer

/**
 * Decodes json text with the [defaultJson], giving null instead of failing.
 */
object JsonDecodeHelper {
    inline fun <reified T> safeDecode(str: String?): T? = safeDecode(defaultJson, str)
}
