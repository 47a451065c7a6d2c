/*
 * Serializable dislike data for an article; Gson maps JSON key dislikeOptionV2 onto the nullable
 * list dislikeOptionsV2.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.NewDislikeOption
import java.io.Serializable

data class DislikeDto(
    val articleId : String,
    @SerializedName("dislikeOptionV2")
    val dislikeOptionsV2 : List<NewDislikeOption>?,
    val disableDelete : Int
) : Serializable
