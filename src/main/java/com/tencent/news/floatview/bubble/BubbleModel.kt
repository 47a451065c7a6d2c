/*
 * Gson-mapped bubble message; BubbleCreator uses scene to decide whether a view is built, and the
 * other fields carry display data and articles to insert.
 */
package com.tencent.news.floatview.bubble

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BubbleModel(
    @SerializedName("bubble_msg_type") val type: String?,
    @SerializedName("bubble_msg_scene") val scene: String?,
    @SerializedName("bubble_msg_tips") val tips: String?,
    @SerializedName("bubble_msg_left_image") val leftImg: String?,
    @SerializedName("bubble_msg_stay_duration") val delayRemoveSec: Long?,
    @SerializedName("bubble_msg_config") val articlesToInsert: ArrayList<BubbleArticle>?
): Serializable {
    // Only the type, scene and tips are printed
    override fun toString(): String {
        return "[type: $type, scene: $scene, tips: $tips]"
    }
}
