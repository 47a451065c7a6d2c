/*
 * Carries comment settings read by Gson: an emoticon switch and mode as Ints, plus a dislike flag,
 * made Parcelable so they can be put in Bundles.
 */
package com.tencent.news.comment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Config(
    @SerializedName("close_all_emoticon_comment")
    val closeAllEmoticonComment: Int,
    @SerializedName("enable_dislike")
    val enableDislike: Boolean,
    @SerializedName("emoticon_comment_mode")
    val emoticonCommentMode: Int
): Parcelable{
    override fun describeContents(): Int = 0
}
