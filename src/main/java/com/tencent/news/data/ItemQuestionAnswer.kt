package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * Top-level forms of the question's own-answer state that [ItemClassifier] keeps on an item.
 */
fun getFakeAnswer(question: Item?): Item? = ItemClassifier.getFakeAnswer(question)

fun getQuestionDraftId(question: Item?): String? = ItemClassifier.getQuestionDraftId(question)

fun getQuestionSelfAnswerId(question: Item?): String = ItemClassifier.getQuestionSelfAnswerId(question)

fun getQuestionSelfAnswerStatus(question: Item?): Int = ItemClassifier.getQuestionSelfAnswerStatus(question)

fun isPlainItem(item: Item?): Boolean = ItemClassifier.isPlainItem(item)

@JvmName("isPlainItemOf")
fun Item?.isPlainItem(): Boolean = ItemClassifier.isPlainItem(this)

fun setArticleStatus(item: Item?, status: Int) = ItemClassifier.setArticleStatus(item, status)
