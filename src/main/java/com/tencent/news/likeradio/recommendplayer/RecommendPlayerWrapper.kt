package com.tencent.news.likeradio.recommendplayer

import com.tencent.news.likeradio.channel.FMChannelItem
import java.io.Serializable

/**
 * 推荐歌单列表的返回体
 */
data class RecommendPlayerWrapper(
    val timestamp: Long?,
    val column_list: List<FMChannelItem>?
) : Serializable
