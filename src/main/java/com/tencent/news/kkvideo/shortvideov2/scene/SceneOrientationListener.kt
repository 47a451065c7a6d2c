/*
 * Callback pair for pages entering portrait or landscape.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

/**
 * 使用场景: 各page切换横竖屏时调用
 */
interface SceneOrientationListener {

    fun onPortrait()

    fun onLandScape()

}
