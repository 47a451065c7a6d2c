/*
 * Top-level helpers for landscape support: an experiment flag that is read once, and a lookup of
 * the SceneChecker a page registered.
 */
@file:JvmName("CareLandscapeSceneSwitchKt")

package com.tencent.news.kkvideo.shortvideov2.scene

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as VerticalPageOperatorHandler
import com.tencent.news.utils.remotevalue.ClientExpHelper

private val careVideoFullScreenExp by lazy {
    ClientExpHelper.isImmersiveLandscapeFeedEnabled()
}

/**
 * 关注视频全屏实验是否开启，实验值仅读取一次。
 */
fun isCareVideoFullScreen() = careVideoFullScreenExp

/**
 * 判断指定页面是否能参与横屏播放切换：
 * 页面注册了 SceneChecker 时以其判定为准，否则返回 false。
 */
fun isLandscapeSupported(pageHost: VerticalPageOperatorHandler?): Boolean {
    // A null page, a page with no registered checker, and a checker that returns false all give
    // false.
    return pageHost?.getBehavior(SceneChecker::class.java)?.check() ?: false
}
