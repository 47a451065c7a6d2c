/*
 * Result of publishing an article, deserialized by Gson with pub_type mapped to publishType.
 */
package com.tencent.news.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublishArticleResult(
    @SerializedName(value = "pub_type") val publishType: String,
    val articleId: String? = null,
    val msg: String? = "success",
    val code: Int = 0,
) : Serializable
