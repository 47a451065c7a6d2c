package com.tencent.news.model

import java.io.Serializable

/**
 * The response of the publish page's initial info request: its code (0 on success), message and
 * the publishing limits.
 */
data class PublishArticleInitialData(
    val code: Int = 0,
    val msg: String? = "",
    val data: LimitDataWrapper? = null,
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -30187
    }
}
