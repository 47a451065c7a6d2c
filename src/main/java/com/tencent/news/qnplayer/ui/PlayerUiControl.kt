package com.tencent.news.qnplayer.ui

/**
 * 播放器 UI 的控制
 */
interface PlayerUiControl : VideoUiController
