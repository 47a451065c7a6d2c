/*
 * Immutable snapshot of a question for the QA page, built either field by field or from an Item
 * whose missing parts fall back to defaults.
 */
package com.tencent.news.qa.state

import com.tencent.news.model.pojo.Item

data class QuestionState(
    val id: String = "",
    val readCount: String = "",
    val answerCount: Int = 0,
    val alreadyAnswer: Int = 1,
    val title: String = "",
    val abstract: String = "",
    val relateArticle: List<Item>? = null,
    val question: Item? = null,
    val questionAbstractExpand: Boolean = false
) {
    /**
     * Here alreadyAnswer falls back to 0 rather than the primary default of 1, and answerCount is
     * not taken from the item, so it stays 0.
     */
    constructor(outQuestion: Item?) :
            this(
                id = outQuestion?.id ?: "",
                readCount = outQuestion?.readCount ?: "",
                alreadyAnswer = outQuestion?.qaInfo?.already_answer ?: 0,
                title = outQuestion?.title ?: "",
                abstract = outQuestion?.abstract ?: "",
                relateArticle = outQuestion?.relate_extend_infos,
                question = outQuestion,
                questionAbstractExpand = false
            )
}
