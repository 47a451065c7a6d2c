package com.tencent.news.qnplayer

/**
 * 最基础的播放内容
 */
interface Playable
