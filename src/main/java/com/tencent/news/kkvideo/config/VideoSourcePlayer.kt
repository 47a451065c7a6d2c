/*
 * Declares VideoSourcePlayer, a MediaItem carrying the given VideoDataSource, with no members of
 * its own.
 */
package com.tencent.news.kkvideo.config

import com.tencent.news.qnplayer.MediaItem

class VideoSourcePlayer(data: VideoDataSource) : MediaItem<VideoDataSource>(data)
