package com.tencent.news.core.serializer

/**
 * Encodes and decodes with the [defaultJson]; the safe forms give null / "" instead of failing.
 */
object SerializerSingleton {
    inline fun <reified T> encodeToString(value: T): String = defaultJson.encodeToString(value)

    inline fun <reified T> decodeFromString(str: String): T = defaultJson.decodeFromString(str)

    inline fun <reified T> safeDecodeFromString(str: String?): T? = safeDecode(defaultJson, str)

    inline fun <reified T> safeSerializeToJsString(value: T): String {
        return try {
            defaultJson.encodeToString(value)
        } catch (e: Throwable) {
            ""
        }
    }
}
