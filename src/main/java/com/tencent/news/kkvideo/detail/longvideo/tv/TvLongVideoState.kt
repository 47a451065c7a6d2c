package com.tencent.news.kkvideo.detail.longvideo.tv

import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoModuleGroup
import com.tencent.news.model.pojo.Item

/**
 * 电视剧信息数据
 */
class TvLongVideoState(
    var videoData: LongVideoModuleGroup,
    var item: Item? = null
)
