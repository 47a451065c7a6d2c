/*
 * Serializable pair of animation progress points that mark where playback starts and ends, both
 * mutable.
 */
package com.tencent.news.actionbutton

import java.io.Serializable

class LottieProcessSection(
    var processStart: Float,
    //设定动画进度多少开始播放
    var processEnd: Float //设定动画进度多少结束播放
) : Serializable {
    companion object {
        private const val serialVersionUID = 8109040611591086492L
    }
}
