/*
 * Mutable holder for an article's data, text, summary, url and label; visible is always true.
 */
package com.tencent.news.core.page.biz.aigc.model

class AigcArticleInfo {
    var articleData: ArticleData? = null
    var text: String? = ""
    var summary: String? = ""
    var url: String? = ""
    var label: String? = ""
    val visible: Boolean = true

    companion object
}
