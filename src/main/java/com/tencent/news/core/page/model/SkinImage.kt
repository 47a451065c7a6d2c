package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * A skin image in day and night mode, as image urls.
 */
@Serializable
data class SkinImage(
    val day: String = "",
    val night: String = "",
) : IKmmKeep
