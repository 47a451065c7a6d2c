package com.tencent.news.ui.cornerlabel.common

/**
 * 角标数据类
 */
data class CornerLabelEntity(
    /**
     * articleType: 文章类型
     */
    val articleType: String,
    /**
     * picShowType: 图片类型
     */
    val picShowType: Int,
    /**
     * parentPicShowType: 父图集类型
     */
    val parentPicShowType: Int,
    /**
     * commentCount: 评论数目
     */
    val commentCount: Int,
    /**
     * liveVideoInfo: 直播
     */
    val liveVideoInfo: CornerLabelLiveEntity? = null,
    /**
     * videoInfo: 视频
     */
    val videoInfo: CornerLabelVideoEntity? = null,
    /**
     * videoCount: 视频集数
     */
    val videoCount: String,
    /**
     * imageCount: 组图数
     */
    val imageCount: String,
    /**
     * isVideoCollection: 是否是视频集合
     */
    val isVideoCollection: Boolean = false,
    /**
     * 长视频信息
     */
    val longVideoEntity: CornerLabelLongVideoEntity?
) : java.io.Serializable
