package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * An icon with one image for the normal and one for the selected state.
 */
@Serializable
class SelectIcon : IKmmKeep {
    var normal: StructImage? = null
    var selected: StructImage? = null
}
