package com.tencent.news.model.pojo.label

import java.io.Serializable

/**
 * 标签热度信息
 */
data class ItemLabelHeatModel(
    /**
     * 阅读数
     */
    val readCount: Long,
    /**
     * 是否可以显示阅读数
     */
    val canShowReadCount: Boolean = true,
    /**
     * 视频播放量
     */
    val videoPlayCount: Long,
    /**
     * 评论数
     */
    val commentCount: Long,
    /**
     * 浏览人次
     */
    val topicReadCount: Long = 0,
    /**
     * 参与人数
     */
    val topicJoinCount: Long = 0,
    /**
     * 参与人数完整语句末尾类型
     */
    val topicJoinSuffix: String = "热推",
    /**
     * 热榜排位
     */
    val hotRank: Int = - 1,
    /**
     * 热榜分数
     */
    val hotRankScore: String? = null,

    // 点赞数
    val approveNum: Long = 0L,

) : Serializable
