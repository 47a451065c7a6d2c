/*
 * Gson-mapped answer state for one question; both fields may be null, and CheckReplyHelper treats
 * a null already_answer as unanswered.
 */
package com.tencent.news.ui.search.hotlist.helper

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnswerLimit(
    @SerializedName("question_id") val question_id: String?,
    @SerializedName("already_answer") val already_answer: Boolean?,
) : Serializable, Parcelable
