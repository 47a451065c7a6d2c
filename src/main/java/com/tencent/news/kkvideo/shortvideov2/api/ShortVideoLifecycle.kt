package com.tencent.news.kkvideo.shortvideov2.api

/**
 * 沉浸页卡片中跟随页面生命周期的部件的标记类型（如直播间入口 ShortVideoLiveEntrancePresenter）；
 * 生命周期回调本身由 [ShortVideoItemView] 定义。
 */
interface ShortVideoLifecycle
