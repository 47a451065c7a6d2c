package com.tencent.news.pubarticle.model

/**
 * Id of the published article, null while the response holds no article.
 */
internal fun PublishResModel.getArticleId(): String? = data?.articleId

/**
 * Result code of the response head; -1 when there is no head, so a response without one never
 * counts as success.
 */
internal fun PublishResModel.getRespCode(): Int = respHead?.code ?: -1

internal fun PublishResModel.getRespMsg(): String? = respHead?.msg
