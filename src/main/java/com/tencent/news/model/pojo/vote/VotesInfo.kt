package com.tencent.news.model.pojo.vote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 一个投票模块的信息 voteId，参与人数，起至时间，投票中的所有问题
 */
data class VotesInfo(@SerializedName("vote_id") var voteId: String?,
                     var title: String?,
                     @SerializedName("participate_num") var participateNum: Int,
                     @SerializedName("start_time") var startTime: Long,
                     @SerializedName("end_time") var endTime: Long,
                     @SerializedName("subjects") var votes: List<VoteInfo>?) : Serializable
