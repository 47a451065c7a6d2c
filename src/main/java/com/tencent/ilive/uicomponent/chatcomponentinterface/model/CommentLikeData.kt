/*
 * Like-count update for one barrage, read by Gson from barrage_id and like_count and kept
 * Serializable with a fixed serialVersionUID.
 */
package com.tencent.ilive.uicomponent.chatcomponentinterface.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentLikeData(
    @SerializedName("barrage_id")
    val barrageId: String? = "",
    @SerializedName("like_count")
    val count: Long? = 0,
    val suid: String? = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 7593293985090519094L
    }

    /**
     * suid is left out of this text.
     */
    override fun toString(): String {
        return "barrage:" + barrageId + " like count up to: " + count
    }
}
