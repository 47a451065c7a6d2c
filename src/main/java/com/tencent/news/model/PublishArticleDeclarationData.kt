package com.tencent.news.model

import java.io.Serializable

/**
 * The response of the video tag list request: its code (0 on success), message and the tags.
 */
data class PublishArticleDeclarationData(
    val code: Int = 0,
    val msg: String? = "",
    val data: PublishArticleDeclarationInfo? = null,
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -30186
    }
}
