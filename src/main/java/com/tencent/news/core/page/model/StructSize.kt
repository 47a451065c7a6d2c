package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * A width and height (dp).
 */
@Serializable
class StructSize : IKmmKeep {
    var width: Int = 0
    var height: Int = 0
    /** Width over height, as the server gives it with the image (0 when unknown). */
    var aspect_ratio: Float = 0f
}
