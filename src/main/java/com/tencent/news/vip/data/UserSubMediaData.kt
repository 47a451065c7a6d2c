/*
 * Carries a user's purchased media list, a purchase flag and column ids, all nullable since absent
 * JSON keys leave them null.
 */
package com.tencent.news.vip.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserSubMediaData(
        @SerializedName("list") var list: List<UserSubMediaInfo>?,
        @SerializedName("has_purchased") var hasPurchased: Boolean?,
        @SerializedName("column_ids") var columnList: List<String>?) : Serializable {

    companion object {
        private const val serialVersionUID = -8421168176414064169L
    }
}
