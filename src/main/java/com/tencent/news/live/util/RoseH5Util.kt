@file:JvmName("RoseH5Util")

package com.tencent.news.live.util

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Channel

/**
 * 判断频道是否为玫瑰H5频道
 */
fun isRoseH5Channel(channel: Channel?): Boolean =
    isRoseH5Id(channel?.chlid).isTrue()

/**
 * ## 检查频道是否为玫瑰H5频道，具体来说，是否包含某字符串
 */
fun isRoseH5Id(id: String?): Boolean =
    id?.contains("rose_h5").isTrue()
