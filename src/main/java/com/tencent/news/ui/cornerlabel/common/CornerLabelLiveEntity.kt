package com.tencent.news.ui.cornerlabel.common

/**
 * 直播或回播标签封装 entity
 */
data class CornerLabelLiveEntity(
    val liveVideoState: Int,
    val onlineCount: Long
) : java.io.Serializable
