/*
 * Holds two flower counts read by Gson under their serialized names, and formats each as display
 * text that is empty when the count is zero or negative.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class FlowerNumData (
        //活动累计领取数量
        @SerializedName("activity_num")
        val activity_num :Int,
        //可用花朵数
        @SerializedName("account_balance")
        val account_balance : Int
 ) : Serializable, Parcelable {
    fun getAccountFlowerNumStrr (): String {
        // For example, a balance of 3 yields "（当前可用3朵）", while 0 yields "".
        return if (account_balance > 0) "（当前可用${account_balance}朵）" else ""
    }

    fun getActivityFlowerNumStr(): String {
        return if (activity_num > 0) "\n\n已累计领取${activity_num}朵" else ""
    }
}
