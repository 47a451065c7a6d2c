/*
 * Immutable related-article summary in which every field has a default, so it can be built with no
 * arguments.
 */
package com.tencent.news.qa.questionlist.model

data class RelateArticle(
    val id: String = "", val title: String = "", val questionNum: Int = 0, val answerNum: Int = 0
)
