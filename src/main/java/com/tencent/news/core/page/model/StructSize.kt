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
}
