@file:JvmName("ItemMatchType")

package com.tencent.news.data

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoMatchInfo

/**
 * The type of the item's match info (VideoMatchInfo.TYPE_*); TYPE_UNKOWN without one.
 */
val Item?.matchType: Int
    get() = this?.getMatchInfo()?.getType() ?: VideoMatchInfo.TYPE_UNKOWN
