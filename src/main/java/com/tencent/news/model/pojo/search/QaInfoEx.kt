/*
 * Uses questionTlTitle as the title, falling back to questionTitle when it is empty.
 */
package com.tencent.news.model.pojo.search

val QAInfo.title: String
    get() = if (questionTlTitle.isEmpty()) questionTitle else questionTlTitle
