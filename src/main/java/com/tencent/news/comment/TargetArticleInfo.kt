/*
 * Maps a comment's target article JSON onto Gson-named properties, keeping every field as a
 * string, counts included.
 */
package com.tencent.news.comment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and without a serialVersionUID Java serialization
 * computes the version from the class shape.
 */
@Parcelize
data class TargetArticleInfo(
    @SerializedName("appid") val appId: String,
    @SerializedName("commentnum") val commentNum: String,
    @SerializedName("articleid") val articleId: String,
    @SerializedName("checkstatus") val checkStatus: String,
    @SerializedName("checktype") val checkType: String,
    @SerializedName("city") val city: String,
    @SerializedName("commup") val commentUp: String
) : Serializable, Parcelable
