/*
 * Turns JSON arrays of word objects stored in TmpObjCache into one string joined by "||". Each
 * join function reads its cache entry, parses it, then removes it, so a second call before the
 * entry is stored again returns an empty string.
 */
package com.tencent.news.ui.search.guide

import com.google.gson.reflect.TypeToken
import com.tencent.news.basic.ability.TmpObjCache
import com.tencent.news.model.GsonProvider
import org.json.JSONArray

fun parseKeywords(s: String?): List<String> {
    if (s == null) return emptyList()
    // Any parse failure yields an empty list instead of throwing; null or blank words are dropped,
    // e.g. [{"word":"a"},{"word":" "}] gives [a].
    return runCatching {
        @Suppress("UNCHECKED_CAST")
        val gson = GsonProvider.getGsonInstance()
        // 把 JSON 数组字符串解析成 List<HippySearchWordParam>
        val type = object : TypeToken<List<HippySearchWordParam>>() {}.type
        val listParams = gson.fromJson<List<HippySearchWordParam>>(s, type)
        // 取出 word 并过滤空白
        listParams?.mapNotNull { it.word?.takeIf(String::isNotBlank) } ?: emptyList()
    }.getOrDefault(emptyList())
}

fun joinConsumedKeywords(): String {
    val sb = StringBuilder()
    // A missing entry or a value that is not a JSONArray gives null, which parseKeywords turns
    // into an empty list.
    val consumedKeywords = TmpObjCache.get("consumedKeywords") as? JSONArray
    val listKeywords = parseKeywords(consumedKeywords?.toString())
    TmpObjCache.remove("consumedKeywords")
    // The separator goes only between words, e.g. [a, b] gives "a||b", the same result
    // joinToString gives below.
    for (i in listKeywords.indices) {
        sb.append(listKeywords[i])
        if (i != listKeywords.size - 1) {
            sb.append("||")
        }
    }
    return sb.toString()
}

fun joinInsertKeywords(): String {
    val insertKeywords = TmpObjCache.get("insertKeywords") as? JSONArray
    val listKeywords = parseKeywords(insertKeywords?.toString())
    TmpObjCache.remove("insertKeywords")
    return listKeywords.joinToString("||")
}
