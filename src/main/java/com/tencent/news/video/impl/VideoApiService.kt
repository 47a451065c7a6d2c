package com.tencent.news.video.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoStateMarker

/**
 * 视频相关接口
 */
@Service
class VideoApiService : VideoStateMarker
