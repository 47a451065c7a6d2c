/*
 * Null-safe VideoPageHost extensions that look up the host's SceneBehavior with getBehavior and
 * forward each orientation call to it. When the host is null or has no such behavior, every call
 * does nothing and isBehaviorActive returns false.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost

fun VideoPageHost?.isBehaviorActive(): Boolean {
    // This is true only when a behavior exists and is currently landscape; having a behavior
    // registered is not enough.
    return this?.getBehavior(SceneBehavior::class.java)?.isLandScape() ?: false
}

/**
 * 调用此函数前请先判断即将进入的页面是否支持短视频横竖屏
 */
fun VideoPageHost?.switchToLandScape() {
    val behavior = this?.getBehavior(SceneBehavior::class.java) ?: return
    behavior.switchToLandScape()
}

fun VideoPageHost?.switchToPortrait() {
    val behavior = this?.getBehavior(SceneBehavior::class.java) ?: return
    behavior.switchToPortrait()
}

/**
 * 调用此函数前请先判断添加列表的页面是否支持短视频横竖屏
 */
fun VideoPageHost?.addOrientationListener(listener: SceneOrientationListener) {
    val behavior = this?.getBehavior(SceneBehavior::class.java) ?: return
    behavior.addOrientationListener(listener)
}

fun VideoPageHost?.removeOrientationListener(listener: SceneOrientationListener) {
    val behavior = this?.getBehavior(SceneBehavior::class.java) ?: return
    behavior.removeOrientationListener(listener)
}
