package com.tencent.news.subpage.player.api

import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.ui.listitem.VideoPlayable

/**
 * Item 让渡外部对播放的控制
 */
interface VideoListItem : VideoPlayable, VideoTabPlayer
