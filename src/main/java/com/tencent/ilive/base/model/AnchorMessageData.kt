/*
 * Holds one anchor message as a serializable value; SerializedName maps the JSON keys nickname,
 * head_url and pub_time onto camelCase properties.
 */
package com.tencent.ilive.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; nullable
 * fields can still become null when parsed input supplies null.
 */
data class AnchorMessageData(val id: Int = 0,
                             val suid: String = "",
                             @SerializedName("nickname")
                             val nickName: String? = "",
                             @SerializedName("head_url")
                             val headUrl: String? = "",
                             val type: Int = 0,
                             val content: String? = "",
                             val vid: String? = "",
                             val pics: List<String>? = emptyList(),
                             @SerializedName("pub_time")
                             val pubTime: Long = 0L) : Serializable
