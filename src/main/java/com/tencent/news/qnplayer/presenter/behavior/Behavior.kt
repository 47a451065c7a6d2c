package com.tencent.news.qnplayer.presenter.behavior

/**
 * 播放器行为
 */
interface Behavior
