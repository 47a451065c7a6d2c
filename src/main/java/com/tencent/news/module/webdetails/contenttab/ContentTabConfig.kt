/*
 * Gson-mapped, Serializable settings for the article directory tab, with each snake_case JSON key
 * bound to a property.
 */
package com.tencent.news.module.webdetails.contenttab

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so a missing key yields null. The scroll percent stays a String and the
 * enable flag an Int for callers to interpret.
 */
data class ContentTabConfig(

    @SerializedName("float_directory_lottie_url") val lottieUrl: String?,

    @SerializedName("article_scroll_percent") val articleScrollPercent: String?,

    @SerializedName("directory_name") val titleText: String?,

    @SerializedName("enable_detail_directory") val enableDetailDirectory: Int?,

    ) : Serializable
