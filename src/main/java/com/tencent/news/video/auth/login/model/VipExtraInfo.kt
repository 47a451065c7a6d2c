/*
 * Carries optional display extras for a membership, the end_msg text and icon_url, which Gson
 * reads by key.
 */
package com.tencent.news.video.auth.login.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VipExtraInfo(
    @SerializedName("end_msg") val endMsg: String?,
    @SerializedName("icon_url") val iconUrl: String?
) : Serializable
