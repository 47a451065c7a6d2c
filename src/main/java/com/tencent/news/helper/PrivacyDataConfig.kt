/*
 * Holds one privacy agreement entry mapped from JSON keys; absent keys keep empty-string defaults,
 * and Serializable lets it travel in a Bundle.
 */
package com.tencent.news.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrivacyDataConfig(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("webTitleName")
        val webTitleName: String = "",
        @SerializedName("url")
        val url: String = "",
        @SerializedName("devUrl")
        val devUrl: String = "") : Serializable {}
