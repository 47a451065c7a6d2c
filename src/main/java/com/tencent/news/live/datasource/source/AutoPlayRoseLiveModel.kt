/*
 * Response envelope for the auto-play live query; the JSON "data" field fills the nullable
 * liveInfo, beside code and msg.
 */
package com.tencent.news.live.datasource.source

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo

import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoPlayRoseLiveModel(
    val code: Int,
    val msg: String,
    @SerializedName("data")
    val liveInfo: AutoPlayRoseLiveInfo?
) : Parcelable
