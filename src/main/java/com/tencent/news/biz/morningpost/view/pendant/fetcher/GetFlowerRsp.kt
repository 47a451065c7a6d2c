/*
 * Carries the server's code and message, both nullable; Gson parses it, or failures build one with
 * "-1".
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetFlowerRsp(
    @SerializedName("msg") val msg: String?,
    @SerializedName("code") val code: String?
) : Serializable, Parcelable
