package com.tencent.news.ui.search.guide

/**
 * Holds two search words and a former word, each with its query source, plus a trace id and
 * scheme, all defaulting to empty strings.
 */
data class DoubleSearchWord(
    var firstWord: String = "",
    var secondWord: String = "",
    var formerWord: String = "",
    var firstWordQueryFrom: String = "",
    var secondWordQueryFrom: String = "",
    var formerWordQueryFrom: String = "",
    var traceId: String = "",
    var scheme: String = "",
)
