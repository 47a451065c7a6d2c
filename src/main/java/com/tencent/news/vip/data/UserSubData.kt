/*
 * Holds a user's membership subscription state, read by Gson from the keyed JSON fields and passed
 * around as Serializable.
 */
package com.tencent.news.vip.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserSubData(
    // 是否已经开通
    @SerializedName("is_sub") var isSub: Boolean = false,
    // 开启开通时间
    @SerializedName("open_time") var openTime: String = "",
    // 会员到期时间
    @SerializedName("close_time") var closeTime: String = "") : Serializable {

    /**
     * Fields declared in the body stay out of the data-class equals, hashCode and copy, which use
     * only isSub, openTime and closeTime.
     */
    var cpSuid: String? = ""
    var productId: String = ""
    var price: String = ""
    /**
     * Starts as a monthly membership and takes one of the MEMBER_TYPE codes below.
     */
    var memberType = MEMBER_TYPE_MONTH

    override fun toString(): String {
        return "UserSubData(isSub=$isSub, openTime='$openTime', closeTime='$closeTime', memberType=$memberType)"
    }

    companion object {
        const val MEMBER_TYPE_UNKNOWN = 0
        const val MEMBER_TYPE_MONTH = 1
        const val MEMBER_TYPE_AUTOPAY_MONTH = 2
        const val MEMBER_TYPE_AUTOPAY_YEAR = 3
        const val MEMBER_TYPE_COLUMN = 4
        private const val serialVersionUID = -8121168176414064179L
    }

    var monthCount = 0
}
