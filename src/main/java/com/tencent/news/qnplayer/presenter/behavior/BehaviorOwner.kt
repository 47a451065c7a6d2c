package com.tencent.news.qnplayer.presenter.behavior

/**
 * 持有播放器行为的对象，本身也可作为行为被查找
 */
interface BehaviorOwner : Behavior
