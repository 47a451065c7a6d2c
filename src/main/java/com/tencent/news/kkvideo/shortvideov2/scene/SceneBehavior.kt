/*
 * Declares how a scene host switches orientation, reports landscape, and adds or removes
 * orientation listeners.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

/**
 * 注意: 此接口为短视频横竖屏支持
 */
interface SceneBehavior {

    fun switchToLandScape()

    fun switchToPortrait()

    fun isLandScape(): Boolean

    fun addOrientationListener(listener: SceneOrientationListener)

    fun removeOrientationListener(listener: SceneOrientationListener)

}
