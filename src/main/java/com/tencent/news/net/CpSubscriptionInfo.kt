package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's subscription to a creator's membership: its state (0 never subscribed, 1 active,
 * 2 expired) and the days it has been active or expired.
 */
data class CpSubscriptionInfo(
    @SerializedName("sub_status") val subStatus: Int?,
    @SerializedName("active_days") val activeDays: Int?,
    @SerializedName("expire_days") val expireDays: Int?
) : Serializable {
    companion object {
        private const val serialVersionUID = -8321168176414064109L
    }
}
