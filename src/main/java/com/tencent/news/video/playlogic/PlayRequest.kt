package com.tencent.news.video.playlogic

import com.tencent.news.model.pojo.VideoInfo

/**
 * A request to play one video: the video info that DetailLayout.bindPlayRequest hands to its player.
 */
class PlayRequest(val videoInfo: VideoInfo?)
