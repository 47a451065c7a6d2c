package com.tencent.news.core.page.biz.column

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * The link of a column gift: where it leads, its text, the icon-font text beside it and its image.
 */
@Serializable
data class ColumnLink(
    val url: String? = null,
    val desc: String? = null,
    val descIconFont: String? = null,
    val icon: String? = null,
) : IKmmKeep, java.io.Serializable
