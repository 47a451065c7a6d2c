/*
 * Serializable base for ad items, holding nullable identifier strings and a subtype; toString
 * prints every field on one line.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.serializer.SafeIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class BaseAdItem {
    var soid: String? = null

    var oid: String? = null

    var cid: String? = null

    var uoid: String? = null

    var loc: String? = null

    /**
     * Read from the JSON key sub_type and left at 0 when that key is missing.
     */
    @Serializable(with = SafeIntSerializer::class)
    @SerialName("sub_type")
    var subType: Int = 0

    override fun toString(): String {
        return "soid: $soid oid: $oid cid: $cid uoid: $uoid loc: $loc subType: $subType"
    }
}
