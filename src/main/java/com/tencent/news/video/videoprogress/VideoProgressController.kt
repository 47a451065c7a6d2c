package com.tencent.news.video.videoprogress

/**
 * 播放进度的控制：登记进度监听并分发播放进度
 */
interface VideoProgressController : ProgressSource
