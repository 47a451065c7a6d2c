package com.tencent.news.qa.model

/**
 * 服务端是否标记该问题下有待处理的回答草稿：请求成功，且该问题的限制项标为草稿
 */
fun hasDraftLimit(dto: CheckAnswerLimitDto?, questionId: String): Boolean {
    if (dto == null || dto.code != 0) return false
    return dto.data?.limits?.any { it.questionId == questionId && it.isDraft } == true
}
