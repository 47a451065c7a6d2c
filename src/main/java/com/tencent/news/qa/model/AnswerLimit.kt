/*
 * Answer state for a question: answered flag, answer id, draft flag and article status. Gson reads
 * each field from its snake_case JSON key, and the class can be passed as Parcelable or
 * Serializable.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * When built through this constructor, an omitted isDraft becomes false and an omitted
 * articleStatus becomes -1.
 */
@Parcelize
data class AnswerLimit(
        @SerializedName("question_id")
        val questionId: String?,
        @SerializedName("already_answer")
        val alreadyAnswer: Boolean?,
        @SerializedName("answer_id")
        val answerId: String?,
        @SerializedName("is_draft")
        val isDraft: Boolean = false,
        @SerializedName("article_status")
        val articleStatus: Int? = -1
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 1362672700709658072L
    }
}
