/*
 * Bundles the optional payloads one item may carry, such as video, live, tag, hot event, timeline,
 * album or topic data, into one Serializable value.
 */
package com.tencent.news.data.model

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.ui.speciallist.model.EventTimeLineModule
import java.io.Serializable

/**
 * Only voteInfo is non-null; Java serialization also needs each non-null field's type to be
 * Serializable.
 */
data class AInfoDto(
    val videoinfo: VideoInfoDto?,
    val live: LiveDto?,
    val tag: TagDto?,
    val tnews_live_info: NewsRoomInfoData?,
    val hotEvent: HotEvent?,
    val text: TextDto?,
    val voteInfo: String,
    val h5cell: H5cellDto?,
    val timeline: EventTimeLineModule?,
    val special: SpecialDto?,
    val album: AlbumDto?,
    val weibo: WeiboDto?,
    val topic: TopicItem?,
    val trace: TraceDto?
) : Serializable
