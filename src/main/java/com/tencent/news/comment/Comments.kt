/*
 * Holds an item's hot-discussion comment data, read by Gson from JSON keys such as "new",
 * "selected" and "qa_comment". Each comment list holds arrays of CommentDto and may be null. The
 * class supports both Parcelable and Java serialization.
 */
package com.tencent.news.comment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 热议信息
 */
@Parcelize
data class Comments(
    @SerializedName("count")
    val count: String,
    @SerializedName("new")
    val newComments: List<Array<CommentDto>>?,
    @SerializedName("selected")
    val selectedComment: List<Array<CommentDto>>?,
    @SerializedName("isClose")
    val isClose: Int,
    @SerializedName("diffusionCount")
    val diffusionCount: Long,
    @SerializedName("qa_comment")
    val qaComment: QaComment?
): Serializable, Parcelable{
    companion object{
        /**
         * A fixed serialVersionUID makes Java serialization check this value instead of one
         * computed from the class shape.
         */
        private const val serialVersionUID: Long = -415601905403827831L
    }

    override fun describeContents(): Int = 0
}
