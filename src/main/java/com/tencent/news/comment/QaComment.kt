/*
 * Holds one Gson-parsed record with an optional guide, comment and item, and can be passed on as
 * Parcelable or through Java serialization.
 */
package com.tencent.news.comment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QaComment(
    @SerializedName("qa_guide")
    val qaGuide: QaGuide?,
    val comment: CommentDto?,
    @SerializedName("qa_item")
    val qaItem: Item?
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed ID keeps Java-serialized instances readable after the class is recompiled.
         */
        private const val serialVersionUID = -4359970978782913088L
    }
}
