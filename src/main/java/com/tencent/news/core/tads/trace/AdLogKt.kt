/*
 * Builds log text as key=value pairs joined by ", ", skipping nulls, Int -1 and blank text; ("a",
 * 1), ("b", -1) gives "a=1".
 */
package com.tencent.news.core.tads.trace

fun buildLogParamsStr(
    vararg params: Pair<String, Any?>
): String {
    return params
        .filter { (_, v) ->
            v.isLogValuePresent()
        }.joinToString { (k, v) ->
            "$k=$v"
        }
}

fun Any?.isLogValuePresent(): Boolean {
    return when (this) {
        null -> false
        is Number -> this != -1 // -1 视为无效数值
        else -> toString().isNotBlank()
    }
}
