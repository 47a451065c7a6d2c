/*
 * Serializable image description that combines a normal style, a dark style and a size; each stays
 * null until set.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
class StructImage: IKmmKeep {
    var normal_style: StructImageStyle? = null
    var dark_style: StructImageStyle? = null
    var size: StructSize? = null

    companion object {}
}
