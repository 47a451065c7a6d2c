/*
 * Holds one vote option, whose first four fields map to JSON keys through Gson; the transient
 * fields are skipped by both Gson and Java serialization.
 */
package com.tencent.news.model.pojo.vote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All eight constructor parameters lack defaults, so direct construction must supply the transient
 * values too.
 */
data class VoteOption(@SerializedName("option_id") var optionId: String,
                      @SerializedName("option_text") var optionText: String,
                      @SerializedName("total_vote_num") var voteNum: Int,
                      @SerializedName("had_voted") var hadVoted: Int,
                      @Transient var ratio: Float,
                      @Transient var totalVoteNum: Int,
                      @Transient var voteId: String?,
                      @Transient var subjectId: String?) : Serializable
