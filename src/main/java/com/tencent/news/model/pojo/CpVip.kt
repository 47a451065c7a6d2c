/*
 * Holds a user's membership state read from JSON through the Gson serialized names, and can be
 * passed as Serializable or Parcelable, with the Parcel code generated by @Parcelize. isContinuous
 * is true only for member type 2 or 3 with auto-pay on.
 */
package com.tencent.news.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CpVip(

    val headBannerUrl: HeadBannerUrl?,

    @SerializedName("is_sub")     //是否为会员
    val isSub: Boolean,

    @SerializedName("close_time")   //自动续费提醒文案
    val closeTime: String?,

    @SerializedName("member_type")  //会员类型 1-包月 2-月连续 3-年连续
    val memberType: Int,

    @SerializedName("is_autopay")   //是否自动续费
    val isAutoPay: Boolean

) : Serializable, Parcelable {

    /**
     * memberType is compared against these; type 1 or any other value, e.g. 0, makes isContinuous
     * false.
     */
    companion object {
        /**
         *  1-包月
         *  2-月连续
         *  3-年连续
         * **/
        const val MONTHLY = 1
        const val MONTH_SUBSCRIPTION = 2
        const val YEAR_SUBSCRIPTION = 3
    }

    //连续包月 或 连续包年，且自动续费
    val isContinuous: Boolean
        get() = (memberType == MONTH_SUBSCRIPTION || memberType == YEAR_SUBSCRIPTION) && isAutoPay

}
