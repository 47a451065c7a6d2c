/*
 * Gson-mapped, parcelable page of a question list response, holding a paging cursor, an integer
 * has-next flag, an optional news item and an optional list of question items.
 */
package com.tencent.news.qa.questionlist.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TNBaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionListDto(
    val cursor: String,
    @SerializedName("has_next")
    val hasNext: Int,
    @SerializedName("news_item")
    val newsItem: Item?,
    @SerializedName("question_list")
    val questionList: List<Item>?
) : TNBaseModel(), Parcelable {
    companion object {
        private const val serialVersionUID: Long = -7467533064613016937
    }
}
