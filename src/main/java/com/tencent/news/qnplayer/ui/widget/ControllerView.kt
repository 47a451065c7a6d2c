/*
 * Requires every controller view to expose a mutable playback speed.
 */
package com.tencent.news.qnplayer.ui.widget

/**
 * 定义控制器应该具备的特征
 */
interface ControllerView {
    var speed: Float
}
