/*
 * Holds only msg and code strings with no data payload; msg is declared before code, unlike
 * StateRsp, which matters for positional construction and destructuring.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class SyncStateData(
    @SerializedName("msg")
    val msg : String?,
    @SerializedName("code")
    val code: String?) : Serializable, Parcelable
