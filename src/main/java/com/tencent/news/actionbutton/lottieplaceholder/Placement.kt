/*
 * Holds start and end indexes, both -1 until set, and x and y offsets.
 */
package com.tencent.news.actionbutton.lottieplaceholder

/**
 * V2替换位置信息
 */
class Placement() {

    var startIndex: Int

    var endIndex: Int

    var offsetX = 0

    var offsetY = 0

    init {
        startIndex = -1
        endIndex = -1
    }
}
