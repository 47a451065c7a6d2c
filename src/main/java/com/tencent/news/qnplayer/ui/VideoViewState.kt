package com.tencent.news.qnplayer.ui

/**
 * 视频View的可能的状态.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class VideoViewState
