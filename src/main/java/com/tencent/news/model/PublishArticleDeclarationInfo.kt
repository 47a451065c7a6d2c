package com.tencent.news.model

import java.io.Serializable

/**
 * What the video tag list request answers with: the tags a long video can be published under.
 */
data class PublishArticleDeclarationInfo(
    val tags: List<SingleItem>? = null,
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -30185
    }
}
