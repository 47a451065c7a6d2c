package com.tencent.news.tips

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 会员连载栏目更新提示条数据
 */
@Parcelize
data class CpVipColumnUpdateTipData(
    val title: String?,

    @SerializedName(value = "sub_title")
    val subTitle: String?,
    val scheme: String?,

    @SerializedName(value = "cmsid")
    val cmsId: String?,
    @SerializedName(value = "image_url")
    val imageUrl: String?,

    var reserve: String? = "cp_pay_update"
) : Parcelable, Serializable
