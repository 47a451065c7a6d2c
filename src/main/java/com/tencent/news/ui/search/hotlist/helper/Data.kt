/*
 * Holds the answer limits that Gson reads from the "limits" JSON key.
 */
package com.tencent.news.ui.search.hotlist.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Data(
    @SerializedName(value = "limits")
    val answerLimit: ArrayList<AnswerLimit>
) : Serializable
