/*
 * Pairs a vote id with its vote info string, as mapped from JSON by Gson.
 */
package com.tencent.news.model.pojo.vote

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class RelateVote(
    @SerializedName("vote_id")
    var voteId: String,
    @SerializedName("vote_info")
    var voteInfo: String
) : Serializable, Parcelable
