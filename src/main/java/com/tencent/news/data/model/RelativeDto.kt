/*
 * Holds related content as a Gson-mapped value: annotated fields read the snake_case JSON keys
 * named in @SerializedName, and the other fields use their property names as keys.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RelatedSearchWord
import com.tencent.news.model.pojo.SpecialColumn
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.model.pojo.tag.RelateEventInfo
import com.tencent.news.model.pojo.tag.RelateTagInfo
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.model.pojo.video.IpInfo
import java.io.Serializable

/**
 * Every field is nullable, so a key absent from the JSON leaves that field null, and callers must
 * check each one before use.
 */
data class RelativeDto(
    @SerializedName("tl_video_relate") val tlVideoRelative: VideoMatchInfo?,//视频推荐
    @SerializedName("relate_taginfos") val relateTagInfos: List<RelateTagInfo>?,
    @SerializedName("relate_eventinfos") val relateEventInfos: List<RelateEventInfo>?,
    val topicList: List<TopicItem>?,//话题
    val relatedSearchWords: List<RelatedSearchWord>?,//相关搜索
    @SerializedName("relate_news") val relateNews: List<Item>?,//相关新闻
    val column: SpecialColumn?,//关联专栏
    val ipInfo: IpInfo?
) : Serializable
