/*
 * Holds a like count that Gson reads from the like_count key, defaulting to zero.
 */
package com.tencent.ilive.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LikeCountData(
    @SerializedName("like_count")
    val likeCount: Long = 0L
) : Serializable {
}
