/*
 * Carries nullable tip fields parsed from JSON under Gson's serialized names, and can be passed on
 * as either Parcelable or Serializable.
 */
package com.tencent.news.tips

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Only reserve is mutable, and it defaults to "cp_pay_expire" when a Kotlin caller leaves it out.
 */
@Parcelize
data class CpVipMemberExpireTipData(
    val title: String?,
    @SerializedName("sub_title")
    val subTitle: String?,
    val scheme: String?,
    @SerializedName("cmsid")
    val cmsId: String?,
    val round: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    var reserve: String? = "cp_pay_expire",
) : Parcelable, Serializable
