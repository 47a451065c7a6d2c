/*
 * Gson-filled reply envelope: a message, an integer code and the nested answer-limit data.
 */
package com.tencent.news.ui.search.hotlist.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReplyData(
    @SerializedName(value = "msg")
    val msg: String,
    @SerializedName(value = "code")
    val code: Int,
    @SerializedName(value = "data")
    val data: Data
) : Serializable
