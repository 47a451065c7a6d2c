/*
 * Holds a period's number, year, title and banner URL, and is parcelable.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson maps the JSON keys "title" and "banner" to issueDesc and bannerUrl.
 */
@Parcelize
data class PeriodInfo(
    val period: Int,
    @SerializedName("title") val issueDesc: String?,
    @SerializedName("banner") val bannerUrl: String?,
    val year: Int,
) : Parcelable
