/*
 * Gift details for a column that both kotlinx.serialization and Java serialization can handle; the
 * raw has_gift flag stays internal and hasGift exposes it read-only.
 */
package com.tencent.news.core.page.biz.column

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
data class ColumnGift(
    internal val has_gift: Boolean,
    val icon: String?,
    val desc: String?,
    val link: ColumnLink?
) : IKmmKeep, java.io.Serializable {
    val hasGift: Boolean
        get() = has_gift

    companion object
}
