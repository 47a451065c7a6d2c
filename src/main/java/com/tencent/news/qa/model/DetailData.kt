/*
 * Parcelable model pairing required content text with an optional question Item, which JSON
 * supplies under the question_info key.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailData(
    val content: String,
    @SerializedName("question_info")
    val questionInfo: Item?
) : Parcelable {

    override fun describeContents(): Int = 0
}
