package com.tencent.news.model.pojo.label

import java.io.Serializable

/**
 * 标签时间戳模型
 */
data class ItemLabelTimestampModel(
    /**
     * 时间戳文案
     */
    val timestamp: String?,

    /**
     * 推送时间
     */
    val pushTime: Long = 0,

    /**
     * 广播发布时间
     */
    val radioAlbumPublishTime: Long = 0,

    /**
     * 是否展示时间标题
     */
    val shouldShowTimeTitle: Boolean = false,
    /**
     * 是否展示后台返回时间戳
     */
    val forceShowReleaseTime: Boolean = false,

    @Deprecated("应该没用了")
    val topicItemType: Int = 0,
) : Serializable
