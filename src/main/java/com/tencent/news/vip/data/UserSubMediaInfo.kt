package com.tencent.news.vip.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class to store the user's media subscription info.
 * @property productId VIP product id
 * @property suid Subscribed Media id
 * @property openTime VIP open time
 * @property closeTime VIP close time
 * @property payTime VIP pay time
 */
data class UserSubMediaInfo(
    @SerializedName("suid")
    var suid: String,
    @SerializedName("product_id")
    var productId: String,
    @SerializedName("open_time")
    var openTime: String,
    @SerializedName("close_time")
    var closeTime: String,
    @SerializedName("pay_time")
    var payTime: String = ""
) : Serializable {

    companion object {
        /**
         * Fixed so that instances serialized with Java serialization stay readable after field
         * changes; altering it makes previously stored objects fail to deserialize.
         */
        private const val serialVersionUID = -8321168176414064179L
    }
}
