package com.tencent.news.video

/**
 * 视频播放控制器
 */
interface IVideoPlayController : VideoPlayer
