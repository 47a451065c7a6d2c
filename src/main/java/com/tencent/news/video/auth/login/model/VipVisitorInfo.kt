/*
 * Gson-mapped, serializable VIP record; every field is nullable, so a missing JSON key leaves
 * null.
 */
package com.tencent.news.video.auth.login.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VipVisitorInfo(
        @SerializedName("is_vip") val isVip: Boolean?,
        @SerializedName("begin_time") val beginTime: String?,
        @SerializedName("end_time") val endTime: String?,
        @SerializedName("level") val level: Int?
) : Serializable
