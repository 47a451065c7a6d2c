/*
 * Maps a nullable Item to a DislikeEntity and returns null for a null item; disableDelete equal to
 * 1 gives disableDislike true, and any other value gives false. JvmName exposes the function to
 * Java under this class name.
 */
@file:JvmName("DislikeEntityMapper")

package com.tencent.news.widget.dislike.mapper

import com.tencent.news.model.pojo.Item
import com.tencent.news.widget.dislike.domain.model.DislikeEntity

fun Item?.toDislikeEntity() = if (this != null) {
    DislikeEntity(
        articleId = id,
        disableDislike = disableDelete == 1,
        dislikeOptionsV2 = newDislikeOption,
        dislikeOptions = dislikeOption,
        selectedDislikeOptions = selectedDislikeOption,
    )
} else null
