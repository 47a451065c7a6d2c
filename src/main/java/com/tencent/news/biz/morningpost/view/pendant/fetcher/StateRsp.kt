/*
 * Models a response envelope of code, msg and a nested StateData, all nullable, so JSON fields
 * that are absent stay null after Gson parsing.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class StateRsp(
    @SerializedName("code")
    val code: String?,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("data")
    val data: StateData?): Serializable, Parcelable
