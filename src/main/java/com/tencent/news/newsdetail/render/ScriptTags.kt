/*
 * Holds the head script markup for the detail page as one string.
 */
package com.tencent.news.newsdetail.render

/**
 * 注入到详情页 HTML 中的脚本标签
 */
object ScriptTags {
    /**
     * Two script tags joined by a newline, built once when the object is first initialised.
     */
    val HEAD_SCRIPTS: String = arrayOf(
        "<script src=\"https://static.example/test/darkmode.min.js\" type=\"text/javascript\"></script>",
        "<script src=\"https://static.example/test/news_reset.js\" type=\"text/javascript\"></script>"
    ).joinToString(separator = "\n")
}
