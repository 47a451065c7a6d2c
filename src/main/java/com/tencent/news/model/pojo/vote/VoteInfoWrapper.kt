/*
 * Wraps a response: a status code, a message, and nullable vote data.
 */
package com.tencent.news.model.pojo.vote

import java.io.Serializable

data class VoteInfoWrapper(
    var code: Int,
    var msg: String?,
    var data: VotesInfo?
) : Serializable
