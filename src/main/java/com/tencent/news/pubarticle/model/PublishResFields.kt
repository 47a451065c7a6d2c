package com.tencent.news.pubarticle.model

/**
 * Id of the published article, null while the response holds no article.
 */
internal fun articleIdOf(model: PublishResModel): String? = model.data?.articleId

/**
 * Result code of the response head; -1 when there is no head, so a response without one never
 * counts as success.
 */
internal fun codeOf(model: PublishResModel): Int = model.respHead?.code ?: -1

internal fun msgOf(model: PublishResModel): String? = model.respHead?.msg
