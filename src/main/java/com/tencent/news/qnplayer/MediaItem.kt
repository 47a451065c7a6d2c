package com.tencent.news.qnplayer

/**
 * 播放内容逻辑载体
 */
open class MediaItem<D>(data: D) : PlayItem<D>(data)
