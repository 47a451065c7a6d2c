/*
 * Pairs a nullable-Item predicate with a factory that creates a ShortVideoContainer.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.model.pojo.Item

class ItemFilterConfig(
    val predicate: (Item?) -> Boolean,
    val sourceFactory: () -> ShortVideoContainer
)
