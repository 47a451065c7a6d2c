/*
 * Holds the flower count response that Gson builds; @Parcelize and Serializable let it be written
 * to a Parcel or serialized.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlowerNumRsp(
    @SerializedName("msg") val msg: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("data") val data: FlowerNumData?
) : Serializable, Parcelable
