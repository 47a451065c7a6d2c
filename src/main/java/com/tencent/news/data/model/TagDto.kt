/*
 * Pairs a tag's full and brief info in one serializable value, and either may be null.
 */
package com.tencent.news.data.model

import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.TagInfoItemFull
import java.io.Serializable

data class TagDto(
    val tagInfoItemFull: TagInfoItemFull?,
    val tagInfoItem: TagInfoItem?
) : Serializable
