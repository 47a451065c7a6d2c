package com.tencent.news.video.view

import com.tencent.news.qnplayer.ui.VideoViewStateHolder

/**
 * 播放 View 的状态监听：承载流量提示 view，并管理播放 View 的状态
 */
interface VideoViewStateListener : TipsViewHost, VideoViewStateHolder
