@file:JvmName("SearchSchemeUtil")

package com.tencent.news.search

import com.tencent.news.config.SearchQueryFrom
import com.tencent.news.config.SearchStartFrom
import com.tencent.news.utils.text.StringUtil
import java.net.URLEncoder

// 将以 "%#%" 分隔的提示词转换为以 "|" 分隔，忽略空项
fun normalizeHints(rawHints: String?): String {
    // Empty items are dropped, so "a%#%%#%b" splits to ["a", "", "b"] and joins to "a|b"; null
    // input stays null here.
    val hintList = rawHints?.split("%#%")?.filter { !it.isNullOrEmpty() }?.joinToString("|")
    return StringUtil.nullToEmpty(hintList)
}

fun buildSearchScheme(
    keyword: String = "",
    entrance: String = "",
    suggestWords: String = "",
    guessWords: String = "",
    traceId: String = "",
    initTab: String = "",
    @SearchStartFrom searchStartFrom: String = "",
    @SearchQueryFrom searchQueryFrom: String = "",
    searchAnim: String = "alpha",
    articleId: String = "",
    channel: String = ""
): String {
    // Only keyword, hintWords, hint and guess are URL-encoded, and all other values are appended
    // raw. The guess words appear twice: normalized under hintWords and unnormalized under guess.
    return ("qqnews://article_9527?"
            + "chlid=news_search"
            + "&search_keyword=" + urlEncode(keyword)
            + "&hintWords=" + urlEncode(normalizeHints(guessWords))
            + "&from=" + entrance
            + "&hint=" + urlEncode(suggestWords)
            + "&guess=" + urlEncode(guessWords)
            + "&trace_id=" + traceId
            + "&init_tab=" + initTab
            + "&searchStartFrom=" + searchStartFrom
            + "&searchQueryFrom=" + searchQueryFrom
            + "&anim=" + searchAnim
            + "&article_id=" + articleId
            + "&chlid=" + channel)
}

fun urlEncode(keyword: String?): String {
    // A null value becomes an empty string, and URLEncoder turns a space into "+", so "a b"
    // becomes "a+b".
    return URLEncoder.encode(keyword ?: "", "utf-8")
}
