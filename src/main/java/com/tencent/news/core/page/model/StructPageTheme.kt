package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * A theme of a struct page: the skin its header, bars and items take.
 */
@Serializable
class StructPageTheme : IKmmKeep {
    var skin: PageSkinRes? = null

    /**
     * 1 when the skin turns the header's gradual change off.
     */
    var close_gradual_change: Int = 0
}
