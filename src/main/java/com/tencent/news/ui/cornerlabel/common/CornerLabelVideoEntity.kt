package com.tencent.news.ui.cornerlabel.common

/**
 * 视频标签封装 entity
 */
data class CornerLabelVideoEntity(
    val playCount: Long,
    val duration: String
) : java.io.Serializable
