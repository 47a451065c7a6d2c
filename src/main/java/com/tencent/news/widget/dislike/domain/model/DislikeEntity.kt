/*
 * Holds an article's dislike data: its id, whether dislike is turned off, both option lists and
 * the options already selected, in a Serializable data class.
 */
package com.tencent.news.widget.dislike.domain.model

import com.tencent.news.model.pojo.DislikeOption
import com.tencent.news.model.pojo.NewDislikeOption

import java.io.Serializable

data class DislikeEntity (
    val articleId: String,
    val disableDislike: Boolean,

    val dislikeOptionsV2: List<NewDislikeOption>,
    val dislikeOptions: List<DislikeOption>? = null,

    val selectedDislikeOptions: List<DislikeOption> = mutableListOf(),
) : Serializable
