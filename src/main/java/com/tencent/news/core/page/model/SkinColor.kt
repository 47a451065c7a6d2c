package com.tencent.news.core.page.model

import com.tencent.news.core.extension.ColorHelper
import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * A skin colour in day and night mode, as hex strings ("#RRGGBB" or "#AARRGGBB").
 */
@Serializable
data class SkinColor(
    val day: String = "",
    val night: String = "",
) : IKmmKeep {
    /** The day colour as an ARGB int; 0 when the string is no hex colour. */
    val dayInt: Int
        get() = ColorHelper.parseColor(day)

    /** The night colour as an ARGB int; 0 when the string is no hex colour. */
    val nightInt: Int
        get() = ColorHelper.parseColor(night)
}
