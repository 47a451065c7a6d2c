package com.tencent.news.ui.debug.view

/**
 * Parses the debug request parameters written as a query string ("k1=v1&k2=v2", optionally after
 * a url and '?') into key-value pairs. Pairs without a key are skipped; a pair without '=' has an
 * empty value; a later key replaces an earlier one.
 */
object DebugParamUtils {
    @JvmStatic
    fun parseParams(raw: String?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        if (raw.isNullOrEmpty()) {
            return result
        }
        val query = raw.substringAfter('?').substringBefore('#')
        for (pair in query.split('&')) {
            val key = pair.substringBefore('=').trim()
            if (key.isEmpty()) {
                continue
            }
            result[key] = if (pair.contains('=')) pair.substringAfter('=').trim() else ""
        }
        return result
    }
}
