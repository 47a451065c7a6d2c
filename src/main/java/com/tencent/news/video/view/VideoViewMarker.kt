package com.tencent.news.video.view

/**
 * 标记接口
 */
interface VideoViewMarker
