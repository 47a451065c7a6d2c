/*
 * Holds one vote read by Gson; voteId is transient, so Java serialization skips it.
 */
package com.tencent.news.model.pojo.vote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoteInfo(
    @SerializedName("subject_id")
    var voteSubjectId: String?,
    var title: String?,
    @SerializedName("allow_multi_choice")
    var allowMultiChoice: Int?,
    @SerializedName("hide_vote_result")
    var hideVoteResult: Int?,
    var options: List<VoteOption>?,
    @Transient var voteId: String?
) : Serializable {
    fun hasVoted(): Boolean {
        // True only when some option has hadVoted equal to 1; null or empty options give false.
        return !options.isNullOrEmpty() && options!!.any { option -> option.hadVoted == 1 }
    }
}
