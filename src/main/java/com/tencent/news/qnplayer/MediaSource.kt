package com.tencent.news.qnplayer

/**
 * 最基础的播放内容
 *
 * [url] 视频地址
 * [durationMs] 视频时长
 */
class MediaSource(
    val url: String,
    val durationMs: Long,
) : Playable
